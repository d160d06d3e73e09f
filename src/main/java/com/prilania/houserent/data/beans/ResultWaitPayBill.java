/*
 * Response model for the waitPayBill request: the BaseModel fields plus a nested data object. That
 * object holds a contract id, two int values named waitPayBillAmt and waitConfirmContractAmt, and
 * a bill list, each with a plain getter and setter.
 */
package com.prilania.houserent.data.beans;

import java.util.List;

public class ResultWaitPayBill extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an outer ResultWaitPayBill instance.
     */
    public static class DataBean {

        private int contractId;
        private int waitPayBillAmt;
        private int waitConfirmContractAmt;
        /**
         * Because of the wildcard element type, callers can read elements only as Object, and add
         * accepts nothing but null.
         */
        private List<?> bills;

        public int getContractId() {
            return contractId;
        }

        public void setContractId(int contractId) {
            this.contractId = contractId;
        }

        public int getWaitPayBillAmt() {
            return waitPayBillAmt;
        }

        public void setWaitPayBillAmt(int waitPayBillAmt) {
            this.waitPayBillAmt = waitPayBillAmt;
        }

        public int getWaitConfirmContractAmt() {
            return waitConfirmContractAmt;
        }

        public void setWaitConfirmContractAmt(int waitConfirmContractAmt) {
            this.waitConfirmContractAmt = waitConfirmContractAmt;
        }

        public List<?> getBills() {
            return bills;
        }

        public void setBills(List<?> bills) {
            this.bills = bills;
        }
    }
}
