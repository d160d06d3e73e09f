/*
 * Response carrying a temporary lock password as a string under data, read with getPwd.
 */
package com.prilania.houserent.data.beans;

public class ResultTempLockPwd extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String pwd;

        public String getPwd() {
            return pwd;
        }
    }
}
