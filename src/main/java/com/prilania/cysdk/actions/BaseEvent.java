package com.prilania.cysdk.actions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event of the upload; UploadLogHandler adds the session, the uid and the network when it takes
 * it.
 */
public abstract class BaseEvent {

    /**
     * The event as one JSON object with at least "type" and "time".
     */
    public abstract JSONObject toJSON() throws JSONException;
}
