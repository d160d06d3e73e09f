/*
 * Response carrying a cipher key and a signature key under data, read through the nested
 * DataBean's getters. getData returns null when the response holds no data.
 */
package com.prilania.houserent.data.beans;

/**
 * Payload of user/getWorkingKey: cipherKey is the Base64 3DES key SecurityUtil encrypts with,
 * signatureKey signs payments.
 */
public class ResultGetWorkingKey extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String cipherKey;
        private String signatureKey;

        public String getCipherKey() {
            return cipherKey;
        }

        public String getSignatureKey() {
            return signatureKey;
        }
    }
}
