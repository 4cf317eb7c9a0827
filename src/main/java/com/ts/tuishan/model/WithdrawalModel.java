package com.ts.tuishan.model;

import java.io.Serializable;
import java.util.List;

/**
 * Page of withdrawals.
 */
public class WithdrawalModel extends BaseModel {
    private String message;
    private int code;
    private int total_count;
    private List<DataDTO> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * One withdrawal; status "1", "2", "10", "20" or "30". The times are preformatted text, "0" when unset.
     */
    public static class DataDTO implements Serializable {
        private String id;
        private String status;
        private String status_txt;
        private String withdrawal_no;
        private String withdrawal_money;
        private String account_money;
        private String bank_name;
        private String bank_card_no;
        private String remark;
        private String created_at;
        private String audited_at;
        private String transfer_at;
        private String finish_at;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus_txt() {
            return status_txt;
        }

        public void setStatus_txt(String status_txt) {
            this.status_txt = status_txt;
        }

        public String getWithdrawal_no() {
            return withdrawal_no;
        }

        public void setWithdrawal_no(String withdrawal_no) {
            this.withdrawal_no = withdrawal_no;
        }

        public String getWithdrawal_money() {
            return withdrawal_money;
        }

        public void setWithdrawal_money(String withdrawal_money) {
            this.withdrawal_money = withdrawal_money;
        }

        public String getAccount_money() {
            return account_money;
        }

        public void setAccount_money(String account_money) {
            this.account_money = account_money;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getBank_card_no() {
            return bank_card_no;
        }

        public void setBank_card_no(String bank_card_no) {
            this.bank_card_no = bank_card_no;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getAudited_at() {
            return audited_at;
        }

        public void setAudited_at(String audited_at) {
            this.audited_at = audited_at;
        }

        public String getTransfer_at() {
            return transfer_at;
        }

        public void setTransfer_at(String transfer_at) {
            this.transfer_at = transfer_at;
        }

        public String getFinish_at() {
            return finish_at;
        }

        public void setFinish_at(String finish_at) {
            this.finish_at = finish_at;
        }
    }
}
