/*
 * Holds the SDK's process-wide state in one singleton plus static fields. Session, flags and user
 * data live in memory and reset with the process. The activation flag is kept in the SDK's
 * preferences instead, and reading those needs CYIO to have started.
 */
package com.prilania.cysdk.collection;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilania.cysdk.beans.ActivityPage;
import com.prilania.cysdk.consts.ConstFile;

/**
 * The SDK's settings and running state. The collection URL is the system property
 * "cysdk.collect.url" when set, else the test or live address as isTest says.
 */
public class CYConfig {
    /**
     * Chooses the test collection address when no system property overrides it.
     */
    public static boolean isTest;
    public static boolean DEBUG;
    /**
     * Set once CYAds.init has been called in this process.
     */
    public static boolean adsHasInit;
    /**
     * The current session, "" until the first page of a start.
     */
    public static String sessionId = "";
    /**
     * When the current search for view nodes began, for the timing logs.
     */
    public static long startFindTime;

    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static CYConfig instance = new CYConfig();

    /**
     * Null until setResolution is called.
     */
    private String resolution;
    private boolean startAppFlag;
    /**
     * false while collecting; true makes the lifecycle listener unregister itself.
     */
    private boolean disabled;
    /**
     * -1 until the first page resumes.
     */
    private int pageCount = -1;
    private ActivityPage lastActPage;
    /**
     * When the app went to the background, -1 while it is in front.
     */
    private long backGroudProcessTime = -1L;
    /**
     * Empty rather than null until set, so readers always get a string.
     */
    private String uid = "";
    private String networkType = "";
    private String awakenInfo = "";

    public static CYConfig getInstance() {
        return instance;
    }

    public String getCollectUrl() {
        // The system property wins; otherwise isTest picks between the two built-in addresses.
        return System.getProperty(ConstFile.COLLECT_URL_PROPERTY, isTest ? ConstFile.COLLECT_TEST_URL : ConstFile.COLLECT_URL);
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public boolean hasStartApp() {
        return startAppFlag;
    }

    public void setStartAppFlag(boolean startAppFlag) {
        this.startAppFlag = startAppFlag;
    }

    /**
     * The activation event is sent once per install, so this flag is kept in the SDK's preferences.
     */
    public boolean hasSendAdsLog() {
        // Reads preferences on each call, so the value survives restarts and is false on a fresh
        // install.
        return prefs().getBoolean("ads_sent", false);
    }

    public void setSendAdsLog(boolean sent) {
        // commit writes synchronously, so the flag is on disk before this returns.
        prefs().edit().putBoolean("ads_sent", sent).commit();
    }

    public boolean getDisabled() {
        return disabled;
    }

    /**
     * The counter methods share the instance lock, so increments and decrements from different
     * threads are not lost.
     */
    public synchronized int getPageCount() {
        return pageCount;
    }

    public synchronized void pageCountPlus() {
        pageCount++;
    }

    public synchronized void pageCountMinus() {
        pageCount--;
    }

    public void setLastActPage(ActivityPage lastActPage) {
        this.lastActPage = lastActPage;
    }

    public long getBackGroudProcessTime() {
        return backGroudProcessTime;
    }

    public void setBackGroudProcessTime(long backGroudProcessTime) {
        this.backGroudProcessTime = backGroudProcessTime;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getAwakenInfo() {
        return awakenInfo;
    }

    public void setAwakenInfo(String awakenInfo) {
        this.awakenInfo = awakenInfo;
    }

    SharedPreferences prefs() {
        // Uses CYIO's application context, so calling this before startTracing fails.
        return CYIO.getInstance().getApplicationContext().getSharedPreferences(ConstFile.PREFS_NAME, Context.MODE_PRIVATE);
    }
}
