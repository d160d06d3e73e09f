/*
 * Posts a Runnable to the ActivityLifecycleListener handler. The runnable runs later on that
 * handler's looper, in post order with the messages sent there.
 */
package com.prilania.cysdk.network;

import com.prilania.cysdk.collection.ActivityLifecycleListener;

/**
 * Runs the SDK's work on the lifecycle listener's worker looper, the one that also takes the
 * events, so work and events keep the order they were handed in.
 */
public class ExecutorManager {

    public static void add(Runnable runnable) {
        ActivityLifecycleListener.getInstance().getHandler().post(runnable);
    }
}
