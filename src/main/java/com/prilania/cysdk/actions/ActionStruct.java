/*
 * Holds one recorded action, copied field by field into an ActionEvent's actions array.
 */
package com.prilania.cysdk.actions;

/**
 * One action on one view: its view path, its text and when it happened.
 */
public class ActionStruct {
    public String xpath;
    public String content;
    public long curTime;
}
