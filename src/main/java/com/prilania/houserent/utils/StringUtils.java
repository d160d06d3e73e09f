/*
 * Masks phone numbers for display; only the length is checked, so any 11-character string is
 * masked the same way.
 */
package com.prilania.houserent.utils;

public class StringUtils {

    /**
     * Hides the middle four digits of an 11-digit mobile number: 13812345678 gives 138****5678.
     * Anything else is returned as it is, null as "".
     */
    public static String formatPhoneNumber(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() != 11) {
            return phone;
        }
        // substring(7) keeps indexes 7 to 10, so the four characters at 3 to 6 are the ones
        // replaced.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
