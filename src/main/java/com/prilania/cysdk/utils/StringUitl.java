/*
 * Null-safe string checks: isEmpty treats null and zero length alike.
 */
package com.prilania.cysdk.utils;

import java.util.regex.Pattern;

public class StringUitl {
    /**
     * matches() requires the whole string to fit, so 00:1A:2B:3C:4D:5E passes, while the same
     * address with dashes or a trailing space fails.
     */
    private static final Pattern MAC = Pattern.compile("([0-9a-fA-F]{2}:){5}[0-9a-fA-F]{2}");

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Six colon-separated hex pairs, not all zero and not the fixed 02:00:00:00:00:00 that
     * Android hands out in place of the real address.
     */
    public static boolean macIsValid(String mac) {
        return mac != null && MAC.matcher(mac).matches()
                && !"00:00:00:00:00:00".equals(mac) && !"02:00:00:00:00:00".equals(mac);
    }
}
