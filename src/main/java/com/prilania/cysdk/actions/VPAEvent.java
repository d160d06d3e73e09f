/*
 * Wraps a caller-built JSON payload as an event, adding only a type and a timestamp.
 */
package com.prilania.cysdk.actions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event whose fields are given as they are: H5 logs ("h5"), the activation ("activate") and
 * the app leaving ("exit").
 */
public class VPAEvent extends BaseEvent {
    private final String type;
    private final JSONObject payload;
    /**
     * Taken when the event is built, not when it is serialized.
     */
    private final long time = System.currentTimeMillis();

    public VPAEvent(String type, JSONObject payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        // Copying through text leaves the caller's payload untouched; type and time then overwrite
        // any keys of the same name in the copy.
        JSONObject json = new JSONObject(payload.toString());
        json.put("type", type);
        json.put("time", time);
        return json;
    }
}
