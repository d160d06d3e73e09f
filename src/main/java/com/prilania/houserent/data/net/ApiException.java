/*
 * Throwable that holds a string code and a message, both set only through the protected
 * constructor. It extends Throwable directly, so it is a checked throwable.
 */
package com.prilania.houserent.data.net;

public class ApiException extends Throwable{

    protected final static int ERROR_FAIL = 4444;//失败

    protected String code;

    protected String message;

    protected ApiException(String code, String message) {
        super(message);
        this.code= code;
        this.message = message;
    }
}
