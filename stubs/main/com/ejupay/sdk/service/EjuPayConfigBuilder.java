/*
 * Stand-in for the payment SDK (com.ejupay.sdk), which no registry serves: the settings PayManager gives.
 */
package com.ejupay.sdk.service;

public interface EjuPayConfigBuilder {
    void setMemberId(String memberId);

    void setSignatureKey(String signatureKey);

    void setCipherKey(String cipherKey);

    void setPartnerToken(String partnerToken);

    void setBaseUrl(String baseUrl);
}
