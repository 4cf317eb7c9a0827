package com.ts.tuishan.model;

import java.io.Serializable;
import java.util.List;

/**
 * Bank cards of the signed-in user.
 */
public class CardListModel extends BaseModel {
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
     * One bank card; is_default "1" marks the default card.
     */
    public static class DataDTO implements Serializable {
        private String id;
        private String is_default;
        private String bank_name;
        private String acct_pan;
        private String acct_name;
        private String phone;
        /**
         * Screen-only selection flag: 1 selected, 2 not.
         */
        private int isSelect;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getAcct_pan() {
            return acct_pan;
        }

        public void setAcct_pan(String acct_pan) {
            this.acct_pan = acct_pan;
        }

        public String getAcct_name() {
            return acct_name;
        }

        public void setAcct_name(String acct_name) {
            this.acct_name = acct_name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }
    }
}
