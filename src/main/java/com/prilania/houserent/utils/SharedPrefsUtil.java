/*
 * Stores and reads simple app settings in one private SharedPreferences file through an eagerly
 * created singleton. Each putValue overload opens an editor, writes one typed value and commits.
 * Each getValue overload returns the stored value, or the caller's default when the key is absent.
 * The constants are the key names that callers share. All calls except deletePref use the
 * application context captured when the singleton is built.
 */
package com.prilania.houserent.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilania.houserent.base.BaseApplication;

import java.util.Set;

public class SharedPrefsUtil {

    public static final String LOGINPN = "login_pn";
    public static final String UID = "user_id";
    public static final String TOKEN = "token";
    public static final String COOKIE = "cookie";
    public static final String ROLEID = "roleId";
    public static final String MEMBERID = "memberId";
    public static final String STOREID = "storeId";
    public static final String ISFIRSTUSE = "is_first_use";
    public static final String EXPERIENCELOGIN = "experience_login";
    public static final String IS_FIRST_WITHDRAW = "is_first_withdraw";  //提现第一次


    /**
     * This one file name holds every key, so changing it leaves previously saved values
     * unreachable.
     */
    private static final String SHAREPREFSNAME = "app_data";
    /**
     * Built when the class is first loaded, so BaseApplication.getInstance() must already return
     * the application by then.
     */
    private static SharedPrefsUtil ourInstance = new SharedPrefsUtil();
    Context mContext = null;

    public static SharedPrefsUtil getInstance() {
        return ourInstance;
    }

    private SharedPrefsUtil() {
        mContext = BaseApplication.getInstance();
    }

    public void putValue(String key, int value) {
        SharedPreferences.Editor edit = getEditor(mContext);
        edit.putInt(key, value);
        // commit() writes to disk before returning and blocks the calling thread; every setter
        // here does the same.
        edit.commit();
    }

    public void putValue(String key, boolean value) {
        SharedPreferences.Editor edit = getEditor(mContext);
        edit.putBoolean(key, value);
        edit.commit();
    }

    public void putValue(String key, String value) {
        SharedPreferences.Editor edit = getEditor(mContext);
        edit.putString(key, value);
        edit.commit();
    }

    public void putValue(String key, float value) {
        SharedPreferences.Editor edit = getEditor(mContext);
        edit.putFloat(key, value);
        edit.commit();
    }

    public void putValue(String key, long value) {
        SharedPreferences.Editor edit = getEditor(mContext);
        edit.putLong(key, value);
        edit.commit();
    }

    public void putValue(String key, Set<String> set) {
        SharedPreferences.Editor edit = getEditor(mContext);
        edit.putStringSet(key, set);
        edit.commit();
    }

    public int getValue(String key, int defaultValue) {
        SharedPreferences settings = getSharedPreferences(mContext);
        // Reading a key that was stored with another type throws ClassCastException instead of
        // returning the default.
        return settings.getInt(key, defaultValue);
    }

    public boolean getValue(String key, boolean defaultValue) {
        SharedPreferences settings = getSharedPreferences(mContext);
        return settings.getBoolean(key, defaultValue);
    }

    public String getValue(String key, String defaultValue) {
        SharedPreferences settings = getSharedPreferences(mContext);
        return settings.getString(key, defaultValue);
    }

    public float getValue(String key, float defaultValue) {
        SharedPreferences settings = getSharedPreferences(mContext);
        return settings.getFloat(key, defaultValue);
    }

    public long getValue(String key, long defaultValue) {
        SharedPreferences settings = getSharedPreferences(mContext);
        return settings.getLong(key, defaultValue);
    }

    public Set<String> getValue(String key, Set<String> defaultValue) {
        SharedPreferences preferences = getSharedPreferences(mContext);
        // The returned set must not be modified by callers; copy it before changing it.
        return preferences.getStringSet(key, defaultValue);
    }

    private SharedPreferences.Editor getEditor(Context context) {
        return getSharedPreferences(context).edit();
    }

    private SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(SHAREPREFSNAME, Context.MODE_PRIVATE);
    }

    // 删除配置文件
    public void deletePref(Context context) {
        // Uses the passed context, but it opens the same file, so clear() removes every key stored
        // there.
        SharedPreferences.Editor edit = getEditor(context);
        edit.clear();
        edit.commit();
    }

    public void removeKey(String key) {
        SharedPreferences.Editor edit = getEditor(mContext);
        // Removing a key that is not present changes nothing, but the commit still runs.
        edit.remove(key);
        edit.commit();
    }


}
