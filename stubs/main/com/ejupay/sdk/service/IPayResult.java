/*
 * Stand-in for the payment SDK (com.ejupay.sdk): the payment result callback (code, message, detail).
 */
package com.ejupay.sdk.service;

public interface IPayResult {
    void payResult(int code, String message, String detail);
}
