/*
 * Stand-in for the payment SDK (com.ejupay.sdk): its result codes.
 */
package com.ejupay.sdk.service;

public enum EjuPayResultCode {
    PAY_SUCCESS_CODE(0),
    PAY_CANCEL_C0DE(1),
    PAY_FAIL_CODE(2);

    private final int code;

    EjuPayResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
