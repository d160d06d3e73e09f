/*
 * Serializes a batch of clicks or impressions on one page as one JSON event. A factory method
 * fixes the type, the caller fills actName, curMills and actionStructs, and toJSON writes each
 * ActionStruct into the "actions" array.
 */
package com.prilania.cysdk.actions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Clicks ("clck") or impressions ("imp") on the page actName entered at curMills.
 */
public class ActionEvent extends BaseEvent {
    public static final String TYPE_CLICK = "clck";
    public static final String TYPE_IMPRESSION = "imp";

    private final String type;
    public List<ActionStruct> actionStructs;
    public String actName;
    public long curMills;

    /**
     * Private so the type can only be one of the two constants.
     */
    private ActionEvent(String type) {
        this.type = type;
    }

    public static ActionEvent createClickEvent() {
        return new ActionEvent(TYPE_CLICK);
    }

    public static ActionEvent createImpressionEvent() {
        return new ActionEvent(TYPE_IMPRESSION);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONArray actions = new JSONArray();
        // The event time is the latest of the page time and all action times: curMills 1000 with
        // actions at 1200 and 1500 gives 1500, and an empty list keeps 1000.
        long time = curMills;
        for (ActionStruct action : actionStructs) {
            JSONObject obj = new JSONObject();
            obj.put("xpath", action.xpath);
            obj.put("content", action.content);
            obj.put("time", action.curTime);
            actions.put(obj);
            time = Math.max(time, action.curTime);
        }
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("page", actName);
        json.put("pageTime", curMills);
        json.put("time", time);
        json.put("actions", actions);
        return json;
    }
}
