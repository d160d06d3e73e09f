/*
 * Stand-in for the payment SDK (com.ejupay.sdk): the initialisation callback.
 */
package com.ejupay.sdk.service;

public interface SdkInitLister {
    void initStart();

    void initSucess();

    void initFail();
}
