/*
 * Response codes kept as strings, together with one non-numeric code. The general success code and
 * the payment success code have the same value, so a check against either one matches the same
 * replies.
 */
package com.prilania.houserent.data.net;

public class ApiStatusCode {

    public final static String SUCCESS_CODE = "000";//成功返回码

    public static final String EJUPAY_SUCCESS_CODE = "000";//易居支付成功返回码

    public static final String LOGIN_OVER_DATE = "103";//登录过期

    public static final String BEAUTY04 = "beauty04";

    public static final String NEED_LOGIN = "100";//未登录

    public static final String WITING_CODE = "111";

    public final static String ERROR_SERVICE = "999";// 999:服务器异常
}
