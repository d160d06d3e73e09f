/*
 * Fixed endpoints: the API base URL and page addresses built by appending paths to HOME_URL.
 * API_BASE_URL ends with a slash, which Retrofit needs so that relative paths like "session"
 * resolve beneath it.
 */
package com.prilania.houserent.data.net;

public final class HttpUrl {

    public static final String API_BASE_URL = "https://rental-portal.example/houserent/api/";

    public static final String HOME_URL = "https://rental-portal.example";

    public static final String NEED_PAY_URL = HOME_URL+"/user/needpay/";

    public static final String SIGN_URL = HOME_URL + "/user/sign";

    public static final String SIGN_DETAIL_URL = HOME_URL + "/user/signview/";

    public static final String COLLECT_URL = HOME_URL + "/user/collect";

    public static final String REGIST_AGREEMENT_URL = HOME_URL + "/user/service/protocal";

    public static final String CONTRACT_URL = HOME_URL + "/user/contract";
}
