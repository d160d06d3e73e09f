/*
 * Stand-in for the payment SDK (com.ejupay.sdk): keeps the settings it is given.
 */
package com.ejupay.sdk;

import android.content.Context;

import com.ejupay.sdk.service.EjuPayConfigBuilder;

public class EjuPayConfiguration implements EjuPayConfigBuilder {
    final Context context;
    String memberId;
    String signatureKey;
    String cipherKey;
    String partnerToken;
    String baseUrl;

    public EjuPayConfiguration(Context context) {
        this.context = context;
    }

    @Override
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    @Override
    public void setSignatureKey(String signatureKey) {
        this.signatureKey = signatureKey;
    }

    @Override
    public void setCipherKey(String cipherKey) {
        this.cipherKey = cipherKey;
    }

    @Override
    public void setPartnerToken(String partnerToken) {
        this.partnerToken = partnerToken;
    }

    @Override
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
