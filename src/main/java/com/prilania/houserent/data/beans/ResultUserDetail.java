/*
 * Response with a user's profile under data: whether real-name certification is done, the
 * certified name, the display name and the number of listed houses. A missing flag reads false and
 * a missing count reads 0.
 */
package com.prilania.houserent.data.beans;

public class ResultUserDetail extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean iscertReal;
        private String certRealName;
        private String name;
        private int houseListSize;

        public boolean isIscertReal() {
            return iscertReal;
        }

        public String getCertRealName() {
            return certRealName;
        }

        public String getName() {
            return name;
        }

        public int getHouseListSize() {
            return houseListSize;
        }
    }
}
