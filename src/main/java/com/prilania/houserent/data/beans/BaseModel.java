/*
 * Holds the status code and message that every API response carries. HttpManager.getObject routes
 * a response by this code, and it builds one of these itself for HTTP and transport errors.
 */
package com.prilania.houserent.data.beans;

/**
 * Envelope of every response: responseCode is ApiStatusCode.SUCCESS_CODE on success, otherwise
 * responseMsg says what went wrong.
 */
public class BaseModel {

    private String responseCode;
    private String responseMsg;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }
}
