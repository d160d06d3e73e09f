/*
 * Checks whether READ_PHONE_STATE is granted, through the application context CYIO holds, so
 * tracing must have started.
 */
package com.prilania.cysdk.appInfo;

import android.Manifest;
import android.content.pm.PackageManager;

import com.prilania.cysdk.collection.CYIO;

public class CheckPermission {

    public static boolean hasReadPhoneStatusPermission() {
        return CYIO.getInstance().getApplicationContext().checkCallingOrSelfPermission(
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
}
