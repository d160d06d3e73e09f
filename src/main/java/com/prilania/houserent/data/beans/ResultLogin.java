/*
 * Response of login carrying the user id, the member id and a session token under data, each read
 * through DataBean's getters. The numeric ids read 0 when absent.
 */
package com.prilania.houserent.data.beans;

public class ResultLogin extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private long userId;
        private String token;
        private long memberId;

        public long getUserId() {
            return userId;
        }

        public String getToken() {
            return token;
        }

        public long getMemberId() {
            return memberId;
        }
    }
}
