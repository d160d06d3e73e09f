/*
 * Stand-in for the payment SDK (com.ejupay.sdk), a billing service that is not rebuilt here.
 * init() accepts a configuration that has a member id and both keys. startSelectPay() checks the
 * bill's sign (MD5 hex of the request body followed by the signature key) and then answers
 * unpaid: PAY_CANCEL_C0DE. Only a test's own call to setAnswer may choose another answer. It counts
 * the payments started, as the real SDK would open one cashier screen each.
 */
package com.ejupay.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.ejupay.sdk.service.EjuPayConfigBuilder;
import com.ejupay.sdk.service.EjuPayResultCode;
import com.ejupay.sdk.service.IPayResult;
import com.ejupay.sdk.service.SdkInitLister;

import java.math.BigInteger;
import java.security.MessageDigest;

public class EjuPayManager {
    private static final EjuPayManager instance = new EjuPayManager();
    private EjuPayConfiguration mConfiguration;
    private EjuPayResultCode mAnswer = EjuPayResultCode.PAY_CANCEL_C0DE;
    private int mStarted;

    public static EjuPayManager getInstance() {
        return instance;
    }

    public void init(EjuPayConfigBuilder builder, SdkInitLister lister) {
        lister.initStart();
        EjuPayConfiguration configuration = (EjuPayConfiguration) builder;
        if (TextUtils.isEmpty(configuration.memberId) || TextUtils.isEmpty(configuration.signatureKey)
                || TextUtils.isEmpty(configuration.cipherKey)) {
            mConfiguration = null;
            lister.initFail();
        } else {
            mConfiguration = configuration;
            lister.initSucess();
        }
    }

    public void startSelectPay(Context context, String requestBody, String sign, IPayResult result) {
        mStarted++;
        if (mConfiguration == null) {
            result.payResult(EjuPayResultCode.PAY_FAIL_CODE.getCode(), "not initialised", "");
        } else if (requestBody == null || !md5Hex(requestBody + mConfiguration.signatureKey).equals(sign)) {
            result.payResult(EjuPayResultCode.PAY_FAIL_CODE.getCode(), "sign error", "");
        } else {
            result.payResult(mAnswer.getCode(), mAnswer.name(), requestBody);
        }
    }

    /**
     * For tests only: the answer a correctly signed payment gets.
     */
    public void setAnswer(EjuPayResultCode answer) {
        mAnswer = answer;
    }

    /**
     * For tests: how many payments have been started so far.
     */
    public int startedPayments() {
        return mStarted;
    }

    static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
