/*
 * Reports and empties the app's cache directory. getCacheSize walks the tree recursively, adds up
 * file lengths and formats the total. clearCache removes every entry below the directory, children
 * before parents, and leaves the directory itself in place.
 */
package com.prilania.houserent.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folder (web view cache included).
 */
public class CacheUtils {

    /**
     * e.g. "0.0KB", "12.5KB", "3.2MB".
     */
    public static String getCacheSize(Context context) {
        long size = size(context.getCacheDir());
        // Below 1 MiB the size is shown in KB, for example 1536 bytes gives "1.5KB"; exactly
        // 1048576 bytes gives "1.0MB". Locale.US keeps the decimal point a dot on every device
        // locale.
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", size / 1024.0);
        }
        return String.format(Locale.US, "%.1fMB", size / 1024.0 / 1024.0);
    }

    public static void clearCache(Context context) {
        File[] files = context.getCacheDir().listFiles();
        // listFiles is null when the cache directory cannot be listed, and then nothing is
        // deleted.
        if (files != null) {
            for (File file : files) delete(file);
        }
    }

    private static long size(File file) {
        File[] files = file.listFiles();
        // A null listing means a plain file, whose length is used; a directory's own length is
        // never counted, so an empty directory adds 0.
        if (files == null) return file.length();
        long size = 0;
        for (File child : files) size += size(child);
        return size;
    }

    private static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            // Children go first because a directory can only be deleted once it is empty.
            for (File child : files) delete(child);
        }
        file.delete();
    }
}
