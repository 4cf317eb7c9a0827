/*
 * Holds one page of wallet bills: message, code and the full total_count form the envelope, and
 * data lists this page's bills. Every bill value is text, so amounts and times must be parsed
 * before any arithmetic.
 */
package com.ts.tuishan.model;

import java.io.Serializable;
import java.util.List;

/**
 * Page of wallet bills.
 */
public class FundListModel extends BaseModel {
    private String message;
    private int code;
    private int total_count;
    private List<DataDTO> data;

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public int getTotal_count() {
        return total_count;
    }

    public List<DataDTO> getData() {
        return data;
    }

    /**
     * One bill; type "1" is income.
     */
    public static class DataDTO implements Serializable {
        /**
         * Compared as text, so any value other than "1", including null, is not income.
         */
        private String type;
        /**
         * The readable label that the server sends beside the type code.
         */
        private String type_txt;
        /**
         * Signed amount text, "-" for spending.
         */
        private String change_amount;
        /**
         * Epoch seconds.
         */
        private String created_at;
        /**
         * bill_no names the bill itself, and business_no names the record that business_type_txt
         * describes.
         */
        private String bill_no;
        private String business_type_txt;
        private String business_no;

        public String getType() {
            return type;
        }

        public String getType_txt() {
            return type_txt;
        }

        public String getChange_amount() {
            return change_amount;
        }

        /**
         * java.util.Date counts milliseconds, so multiply by 1000, e.g. "1600000000" becomes
         * 1600000000000.
         */
        public String getCreated_at() {
            return created_at;
        }

        public String getBill_no() {
            return bill_no;
        }

        public String getBusiness_type_txt() {
            return business_type_txt;
        }

        public String getBusiness_no() {
            return business_no;
        }
    }
}
