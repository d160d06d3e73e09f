/*
 * Wraps the pay SDK. initSDK builds a configuration from the application context and the current
 * account's member id and keys, then starts SDK initialization and reports to the given listener.
 * createOrder opens the SDK's payment selection for a request body and signature.
 */
package com.prilania.houserent.utils;

import android.content.Context;

import com.prilania.houserent.base.BaseApplication;
import com.prilania.houserent.data.AccountInfo;
import com.ejupay.sdk.EjuPayConfiguration;
import com.ejupay.sdk.EjuPayManager;
import com.ejupay.sdk.service.EjuPayConfigBuilder;
import com.ejupay.sdk.service.EjuPayResultCode;
import com.ejupay.sdk.service.IPayResult;
import com.ejupay.sdk.service.SdkInitLister;

public class PayManager {
    public static void initSDK(SdkInitLister sdkInitLister) {
        EjuPayConfigBuilder configuration = new EjuPayConfiguration(BaseApplication.getInstance());
        // Account values are read each time initSDK runs, so the next init picks up a changed
        // account; the member id is converted to a String by concatenation.
        configuration.setMemberId(AccountInfo.getInstance().getMemberId() + "");      //设置会员号
        configuration.setSignatureKey(AccountInfo.getInstance().signatureKey);                  //设置签名Key
        configuration.setCipherKey(AccountInfo.getInstance().cipherKey);                      //设置解密Key
        configuration.setPartnerToken("YOUR_PARTNER_TOKEN");
        configuration.setBaseUrl("https://pay.example/gateway-outrpc/acquirer/interact");
        EjuPayManager.getInstance().init(configuration, sdkInitLister);    //sdk初始化
    }

    public static void createOrder(Context context, String requestBody, String sign) {
        EjuPayManager.getInstance().startSelectPay(context, requestBody, sign, new IPayResult() {
            @Override
            public void payResult(int code, String message, String detail) {
                if (code == EjuPayResultCode.PAY_SUCCESS_CODE.getCode()) {//交易成功

                } else if (code == EjuPayResultCode.PAY_CANCEL_C0DE.getCode()) { //取消交易

                } else if (code == EjuPayResultCode.PAY_FAIL_CODE.getCode()) { //交易失败
                }
            }
        });
    }
}
