/*
 * Response carrying a payment order under data: a request body to hand on and its sign, read
 * through DataBean's getters. getData is null when the response has no data.
 */
package com.prilania.houserent.data.beans;

/**
 * Payload of payment/build: the order handed to the payment SDK and its sign.
 */
public class ResultBill extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String requestBody;
        private String sign;

        public String getRequestBody() {
            return requestBody;
        }

        public String getSign() {
            return sign;
        }
    }
}
