/*
 * Implements IApi by building a Retrofit Call for each request, recording it in callMap under its
 * DataManager id, and passing it to HttpManager.getObject with a callback that posts that id's
 * events to EventBus. The verify-code and login calls go through the unlogged-in service, and the
 * rest go through getApiService. Results never return to the caller directly; subscribers match
 * events by id. Nothing here removes map entries, so for each id only the latest call can be
 * cancelled.
 */
package com.prilania.houserent.data.net;

import com.prilania.houserent.data.AccountInfo;
import com.prilania.houserent.data.DataManager;
import com.prilania.houserent.data.beans.ResultBill;
import com.prilania.houserent.data.beans.ResultBindWithdrawCard;
import com.prilania.houserent.data.beans.ResultGetWorkingKey;
import com.prilania.houserent.data.beans.ResultIdCertification;
import com.prilania.houserent.data.beans.ResultLockList;
import com.prilania.houserent.data.beans.ResultLogin;
import com.prilania.houserent.data.beans.ResultQueryIdCertification;
import com.prilania.houserent.data.beans.ResultResetLockPwd;
import com.prilania.houserent.data.beans.ResultTempLockPwd;
import com.prilania.houserent.data.beans.ResultUserDetail;
import com.prilania.houserent.data.beans.ResultWaitPayBill;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

public class HttpApi implements IApi {

    /**
     * Every call is kept here under its request id, so cancelAllCall reaches the ones in flight.
     * Putting a call under an id already present replaces the earlier call, which then can no
     * longer be cancelled through this map.
     */
    Map<Integer, Call> callMap = new HashMap<>();

    @Override
    public void getLoginVerifyCode(String phoneNo, String verificationBusinessCode) {
        // Raw Call type; the phone number and business code become path segments of the URL.
        Call call = HttpManager.getInstance().getUnLoginService()
                .getLoginVerifyCode(phoneNo, verificationBusinessCode);
        callMap.put(DataManager.RsGetLoginVerifyCode, call);
        HttpManager.getInstance().getObject(call, new HttpRltCallImpl<>(DataManager.RsGetLoginVerifyCode));
    }

    @Override
    public void Login(String mobile, String verification) {

        IApiService unLoginService = HttpManager.getInstance().getUnLoginService();

        // loginParams adds loginType "2" to the mobile number and the code.
        Call<ResultLogin> call = unLoginService.login(HttpApiParamConfig.loginParams(mobile, verification));

        callMap.put(DataManager.RsLogin, call);
        // LoginRsCall posts the same events as HttpRltCallImpl, because its only addition has an
        // empty body.
        HttpManager.getInstance().getObject(call, new LoginRsCall<>(DataManager.RsLogin));
    }

    @Override
    public void secretLogin(String mobile, long userId, String token) {

        IApiService unLoginService = HttpManager.getInstance().getUnLoginService();

        // Uses the same login endpoint and the same RsLogin id as Login, but sends userId and
        // token instead of a code. Whichever of the two ran last is the one that callMap can
        // cancel.
        Call<ResultLogin> call = unLoginService.login(HttpApiParamConfig.serectLoginParams(mobile, userId, token));

        callMap.put(DataManager.RsLogin, call);
        HttpManager.getInstance().getObject(call, new LoginRsCall<>(DataManager.RsLogin));
    }

    @Override
    public void idCertification(String certName, String number) {

        IApiService apiService = HttpManager.getInstance().getApiService();

        // Read at call time, so saveMemberId must have run first; otherwise the stored default of
        // 0 is sent.
        long memberId = AccountInfo.getInstance().getMemberId();

        // The params builder encrypts the id number, joined to the member id, before it goes in
        // the body.
        Call<ResultIdCertification> call = apiService.idCertification(HttpApiParamConfig.idCertification(memberId, certName, number));

        callMap.put(DataManager.RsIdCertification, call);
        HttpManager.getInstance().getObject(call, new HttpRltCallImpl<>(DataManager.RsIdCertification));
    }

    @Override
    public void queryIdCertification() {

        IApiService apiService = HttpManager.getInstance().getApiService();

        long memberId = AccountInfo.getInstance().getMemberId();

        // Here the member id is sent as a query parameter rather than in a body.
        Call<ResultQueryIdCertification> call = apiService.queryIdCertification(memberId);

        callMap.put(DataManager.RsQueryIdCertification, call);
        HttpManager.getInstance().getObject(call, new HttpRltCallImpl<>(DataManager.RsQueryIdCertification));
    }

    @Override
    public void bindWithdrawCard(String cerName, String certNumber, String cardNum) {

        IApiService apiService = HttpManager.getInstance().getApiService();

        long memberId = AccountInfo.getInstance().getMemberId();

        // The certificate number and the card number are each encrypted in the params builder.
        Call<ResultBindWithdrawCard> call = apiService.bindWithdrawCard(HttpApiParamConfig.bindWithdrawCard(memberId, cerName, certNumber, cardNum));

        callMap.put(DataManager.RsBindWithdrawCard, call);
        HttpManager.getInstance().getObject(call, new HttpRltCallImpl<>(DataManager.RsBindWithdrawCard));
    }

    @Override
    public void getWorkingKey() {

        IApiService apiService = HttpManager.getInstance().getApiService();

        // Takes no parameters and relies on the logged-in service, as do the remaining calls.
        Call<ResultGetWorkingKey> call = apiService.getWorkingKey();

        callMap.put(DataManager.RsGetWorkingKey, call);
        HttpManager.getInstance().getObject(call, new HttpRltCallImpl<>(DataManager.RsGetWorkingKey));
    }

    @Override
    public void getUserDetail() {

        IApiService apiService = HttpManager.getInstance().getApiService();

        Call<ResultUserDetail> call = apiService.getUserDetail();

        callMap.put(DataManager.RsGetUserDetail, call);
        HttpManager.getInstance().getObject(call, new HttpRltCallImpl<>(DataManager.RsGetUserDetail));
    }

    @Override
    public void getBill(long billId) {

        IApiService apiService = HttpManager.getInstance().getApiService();

        // billId is sent as a query parameter of payment/build.
        Call<ResultBill> call = apiService.getBill(billId);

        callMap.put(DataManager.RsGetBill, call);
        HttpManager.getInstance().getObject(call, new HttpRltCallImpl<>(DataManager.RsGetBill));
    }

    @Override
    public void waitPayBill() {

        IApiService apiService = HttpManager.getInstance().getApiService();

        Call<ResultWaitPayBill> call = apiService.waitPayBill();

        callMap.put(DataManager.RsWaitPayBill, call);
        HttpManager.getInstance().getObject(call, new HttpRltCallImpl<>(DataManager.RsWaitPayBill));
    }

    @Override
    public void getLockList() {
        IApiService apiService = HttpManager.getInstance().getApiService();

        Call<ResultLockList> call = apiService.getLockList();

        callMap.put(DataManager.RsLockList, call);
        HttpManager.getInstance().getObject(call, new HttpRltCallImpl<>(DataManager.RsLockList));

    }

    @Override
    public void getTempLockPwd(int lockId) {

        IApiService apiService = HttpManager.getInstance().getApiService();

        // A POST with lockId in the path and no body.
        Call<ResultTempLockPwd> call = apiService.tempLockPwd(lockId);

        callMap.put(DataManager.RsLockTempPwd, call);
        HttpManager.getInstance().getObject(call, new HttpRltCallImpl<>(DataManager.RsLockTempPwd));
    }

    @Override
    public void resetPwd(int lockId, String password) {

        IApiService apiService = HttpManager.getInstance().getApiService();

        // lockId goes in the path, and the password goes in the PUT body exactly as given.
        Call<ResultResetLockPwd> call = apiService.resetPwd(lockId, HttpApiParamConfig.resetPwd(password));

        callMap.put(DataManager.RsReSetPwd, call);
        HttpManager.getInstance().getObject(call, new HttpRltCallImpl<>(DataManager.RsReSetPwd));
    }

    @Override
    public void cancelAllCall() {
        // Cancels each recorded call but leaves the entries in the map, so a second cancelAllCall
        // cancels the same calls again.
        Set<Integer> set = callMap.keySet();
        for (Integer key :
                set) {
            cancelCallByKey(key);
        }
    }

    @Override
    public void cancelCallByKey(Integer key) {
        // An id with no recorded call gives null from the map, so an unknown key does nothing.
        Call call = callMap.get(key);
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Inner, non-static class, so each instance holds a reference to its HttpApi; onSaveCokie is
     * package-private and has an empty body.
     */
    class LoginRsCall<T> extends HttpRltCallImpl<T> {

        LoginRsCall(int code) {
            super(code);
        }

        void onSaveCokie(String cokie) {
        }
    }

}
