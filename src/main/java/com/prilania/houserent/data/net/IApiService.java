/*
 * Retrofit service description in which each method maps to an HTTP verb and a path relative to
 * the configured base URL, and returns a Call that has not yet run. Path fills the braces in the
 * URL, Query adds one query parameter, QueryMap adds one parameter per map entry, and each Body
 * map is serialized by the configured converter. A call does nothing until it is executed or
 * enqueued.
 */
package com.prilania.houserent.data.net;

import com.prilania.houserent.data.beans.BaseModel;
import com.prilania.houserent.data.beans.ResultBill;
import com.prilania.houserent.data.beans.ResultBindWithdrawCard;
import com.prilania.houserent.data.beans.ResultGetWorkingKey;
import com.prilania.houserent.data.beans.ResultIdCertification;
import com.prilania.houserent.data.beans.ResultLockList;
import com.prilania.houserent.data.beans.ResultLogin;
import com.prilania.houserent.data.beans.ResultQueryCards;
import com.prilania.houserent.data.beans.ResultQueryIdCertification;
import com.prilania.houserent.data.beans.ResultResetLockPwd;
import com.prilania.houserent.data.beans.ResultSearchKabin;
import com.prilania.houserent.data.beans.ResultTempLockPwd;
import com.prilania.houserent.data.beans.ResultUserDetail;
import com.prilania.houserent.data.beans.ResultWaitPayBill;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IApiService {

    /**
     * 获取验证码
     * @param phone
     * @param verificationBusinessCode
     * @return
     */
    @GET("verification/{phoneNo}/{verificationBusinessCode}")
    Call<BaseModel> getLoginVerifyCode(@Path("phoneNo") String phone,
                                       @Path("verificationBusinessCode") String verificationBusinessCode);

    /**
     * 登录
     * @param map
     * @return
     */
    @POST("session")
    Call<ResultLogin> login(@Body Map<String, Object> map);

    /**
     * Expects the map from HttpApiParamConfig.idCertification, in which the number is already
     * encrypted.
     */
    @POST("me/idCertification")
    Call<ResultIdCertification> idCertification(@Body Map<String, Object> params);

    /**
     * memberId goes into the query string.
     */
    @GET("me/queryIdCertification")
    Call<ResultQueryIdCertification> queryIdCertification(@Query("memberId") long memberId);

    @GET("me/queryCards")
    Call<ResultQueryCards> queryCards(@Query("memberId") long memberId);

    @POST("me/bindWithdrawCard")
    Call<ResultBindWithdrawCard> bindWithdrawCard(@Body Map<String, Object> params);

    /**
     * Each map entry becomes its own query parameter, with its value converted to a string.
     */
    @GET("me/searchKabin")
    Call<ResultSearchKabin> searchKabin(@QueryMap Map<String, Object> param);

    //查询工作密钥
    @GET("user/getWorkingKey")
    Call<ResultGetWorkingKey> getWorkingKey();

    //查询登陆用户信息
    @GET("user/detail")
    Call<ResultUserDetail> getUserDetail();

    //获取账单
    @GET("payment/build")
    Call<ResultBill> getBill(@Query("billId") long id);

    /**
     * 等待支付账单数
     */
    @GET("contract/waitPayBill")
    Call<ResultWaitPayBill> waitPayBill();


    //房卡列表
    @GET("lock/list")
    Call<ResultLockList> getLockList();

    /**
     * A POST whose only input is the lock id in the path; it has no body.
     */
    @POST("lock/{lockId}/tempPwd")
    Call<ResultTempLockPwd> tempLockPwd(@Path("lockId") int lockId);

    /**
     * A PUT that combines the lock id in the path with a body map holding the password.
     */
    @PUT("lock/{lockId}/resetPwd")
    Call<ResultResetLockPwd> resetPwd(@Path("lockId") int lockId, @Body Map<String, Object> params);
}
