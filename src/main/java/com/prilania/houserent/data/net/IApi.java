/*
 * Request operations that return nothing, so results arrive as EventBus events keyed by
 * DataManager ids. cancelAllCall and cancelCallByKey stop requests that have already started.
 */
package com.prilania.houserent.data.net;

public interface IApi {
    void getLoginVerifyCode(String phoneNo, String verificationBusinessCode);

    void Login(String mobile, String key);

    void secretLogin(String phone, long uid, String token);

    void idCertification(String certName, String certNumber);

    //查询认证信息
    void queryIdCertification();

    //绑定提现卡
    void bindWithdrawCard(String cerName, String certNumber, String cardNum);

    //查询私钥
    void getWorkingKey();

    void getUserDetail();

    void getBill(long id);

    void waitPayBill();

    void getLockList();

    void getTempLockPwd(int lockId);

    void resetPwd(int lockId, String password);

    void cancelAllCall();

    /**
     * key is a DataManager request id.
     */
    void cancelCallByKey(Integer key);
}
