/*
 * A one-field marker object, stored on a view and read back to decide tracing.
 */
package com.prilania.cysdk.beans;

/**
 * Set on a view under ConstFile.TAG_KEY; tagType ConstFile.TAG_TYPE_IGNORED leaves the view and
 * its subtree out of tracing.
 */
public class ViewTag {
    public int tagType;

    public ViewTag(int tagType) {
        this.tagType = tagType;
    }
}
