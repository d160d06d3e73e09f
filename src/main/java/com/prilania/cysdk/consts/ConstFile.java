/*
 * Holds static Activity and flag fields that the lifecycle runnables read and write, along with
 * the constants for sessions, batching, tags and page timing. The mutable fields are plain statics
 * with no synchronization.
 */
package com.prilania.cysdk.consts;

import android.app.Activity;

/**
 * Shared state of the lifecycle callbacks and the SDK's constants.
 */
public class ConstFile {
    /**
     * The activity resumed last; a second resume of it without another in between is skipped.
     */
    public static Activity LastResumeAct;
    /**
     * The activity whose web view is monitored, and whether its H5 logs are taken now.
     */
    public static Activity webAct;
    /**
     * Set to true by PageChangeLogRunnable when webAct resumes.
     */
    public static boolean hasLogH5;

    /**
     * View tag key of a ViewTag; tagType 1 leaves the view and its subtree out.
     */
    public static final int TAG_KEY = 84159238;
    /**
     * ViewNodeHelper.isIgnored compares this value with ViewTag.tagType.
     */
    public static final int TAG_TYPE_IGNORED = 1;

    /**
     * Back in front after more than this in the background starts a new session.
     */
    public static final long SESSION_INTERVAL = 30 * 1000L;
    /**
     * Pending events are uploaded once there are this many, else when the app leaves the front.
     */
    public static final int MAX_CACHED_EVENTS = 50;
    /**
     * Handler message that uploads the pending events; events themselves use what = 0.
     */
    public static final int MSG_FLUSH = 1;
    /**
     * Views of a resumed page are read after this delay, once they are laid out.
     */
    public static final long PAGE_VIEW_DELAY = 500L;
    /**
     * Boolean intent extra that starts circle mode on the activity it opens.
     */
    public static final String CIRCLE_EXTRA = "cysdk_circle";

    public static final String PREFS_NAME = "cysdk";
    public static final String COLLECT_URL_PROPERTY = "cysdk.collect.url";
    public static final String COLLECT_URL = "https://collect.example/cy/";
    public static final String COLLECT_TEST_URL = "https://collect-test.example/cy/";
}
