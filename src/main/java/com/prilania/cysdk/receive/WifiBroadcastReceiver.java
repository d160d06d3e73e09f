/*
 * Recomputes the network type from the active network on each broadcast it receives and stores it
 * in CYConfig. UploadLogHandler then puts that type on every event.
 */
package com.prilania.cysdk.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.prilania.cysdk.collection.CYConfig;

/**
 * Keeps the network type the events are stamped with: "wifi", "mobile" or "none".
 */
public class WifiBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        String type;
        // A missing service, no active network, or a network that is not connected all give none.
        // Any connected type other than Wi-Fi counts as mobile.
        if (info == null || !info.isConnected()) {
            type = "none";
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            type = "wifi";
        } else {
            type = "mobile";
        }
        CYConfig.getInstance().setNetworkType(type);
    }
}
