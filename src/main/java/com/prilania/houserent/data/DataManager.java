/*
 * Gives each request kind a fixed int id, from 10000 upward. Hands out an EventPoster bound to one
 * of those ids, which tags every event a request posts so that subscribers can tell responses
 * apart.
 */
package com.prilania.houserent.data;

public final class DataManager {

    public static final int RsGetLoginVerifyCode = 10000;
    public static final int RsLogin = 10001;
    public static final int RsIdCertification = 10002;
    public static final int RsQueryIdCertification = 10003;
    public static final int RsQueryCards = 10004;
    public static final int RsBindWithdrawCard = 10005;
    public static final int RsSearchKabin = 10006;
    public static final int RsGetWorkingKey = 10007;
    public static final int RsGetUserDetail = 10008;
    public static final int RsGetBill = 10009;
    public static final int RsWaitPayBill = 10010;
    public static final int RsLockList = 10011;
    public static final int RsLockTempPwd = 10012;
    public static final int RsReSetPwd = 10013;

    /**
     * Builds a new poster on each call, and a poster holds nothing but the id.
     */
    public static EventPoster get(int id) {
        return new EventPoster(id);
    }
}
