/*
 * Serializes one impression as a flat event with its own xpath and content, unlike ActionEvent,
 * which lists several actions under one page.
 */
package com.prilania.cysdk.actions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An impression: a view that can be seen, and so touched, on the page actName.
 */
public class TouchEvent extends BaseEvent {
    public String actName;
    public String xpath;
    public String content;
    public long pageTime;
    public long time;

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        // Reuses ActionEvent's impression constant so the two event shapes carry the same type
        // value.
        json.put("type", ActionEvent.TYPE_IMPRESSION);
        json.put("page", actName);
        json.put("pageTime", pageTime);
        json.put("xpath", xpath);
        json.put("content", content);
        json.put("time", time);
        return json;
    }
}
