/*
 * A single mutable field carrying a view's type label.
 */
package com.prilania.cysdk.actions;

/**
 * What kind of view a circled node is (AppHelper.getViewType).
 */
public class NodeInfo {
    public String nodeType;
}
