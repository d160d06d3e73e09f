/*
 * Copies the launching intent's data URI into CYConfig's awaken info, which UploadLogHandler puts
 * in every batch.
 */
package com.prilania.cysdk.utils;

import android.app.Activity;
import android.content.Intent;

import com.prilania.cysdk.collection.CYConfig;

public class AppUtil {

    /**
     * Keeps how the app was woken: the data URI of the intent that opened the first activity, if
     * it had one.
     */
    public static boolean hasGetAwakenAppInfo(Activity activity) {
        Intent intent = activity.getIntent();
        String data = intent == null ? null : intent.getDataString();
        // A missing intent or an empty data string stores nothing and returns false, leaving any
        // earlier awaken info as it was.
        if (StringUitl.isEmpty(data)) {
            return false;
        }
        CYConfig.getInstance().setAwakenInfo(data);
        return true;
    }
}
