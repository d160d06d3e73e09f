/*
 * Pairs a page's class name with its entry time, kept as text.
 */
package com.prilania.cysdk.beans;

/**
 * A page by its activity class name and the time it was entered (milliseconds, as text).
 */
public class ActivityPage {
    public String name;
    public String time;

    public ActivityPage(String name, String time) {
        this.name = name;
        this.time = time;
    }
}
