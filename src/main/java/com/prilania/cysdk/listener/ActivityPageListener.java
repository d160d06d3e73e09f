package com.prilania.cysdk.listener;

/**
 * A listener for recorded pages that an app may set on ActivityLifecycleListener; the SDK keeps it
 * and declares no callbacks on it yet.
 */
public interface ActivityPageListener {
}
