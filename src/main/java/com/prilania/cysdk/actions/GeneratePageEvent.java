/*
 * Builds the "page" event for a page view. An activity page carries the previous page as ref,
 * while a page given by URL carries a free parameter instead, and the other field stays null.
 */
package com.prilania.cysdk.actions;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page view: the page, the page before it (ref) and when it was entered.
 */
public class GeneratePageEvent extends BaseEvent {
    private final String page;
    private final String ref;
    private final String param;
    private final long time;

    public GeneratePageEvent(Activity activity, String refName, long time) {
        this(activity.getClass().getName(), refName, null, time);
    }

    public GeneratePageEvent(String pageUrl, String reservedParam, long time) {
        this(pageUrl, null, reservedParam, time);
    }

    private GeneratePageEvent(String page, String ref, String param, long time) {
        this.page = page;
        this.ref = ref;
        this.param = param;
        this.time = time;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", "page");
        json.put("page", page);
        // A null ref or param is written as an empty string, so both keys are always present.
        json.put("ref", ref == null ? "" : ref);
        json.put("param", param == null ? "" : param);
        // The time is the one given at construction, not the time the event is serialized.
        json.put("time", time);
        return json;
    }
}
