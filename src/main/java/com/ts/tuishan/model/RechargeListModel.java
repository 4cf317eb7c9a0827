/*
 * Holds one page of recharge records: message, code and total_count form the envelope, and data
 * holds this page's entries, each a read-only payment type, time and amount as text.
 */
package com.ts.tuishan.model;

import java.io.Serializable;
import java.util.List;

/**
 * Page of recharges.
 */
public class RechargeListModel extends BaseModel {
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
     * One recharge.
     */
    public static class DataDTO implements Serializable {
        /**
         * The payment method as the server names it; nothing here maps it to a label.
         */
        private String pay_type;
        private String created_at;
        /**
         * Text, so parse it before any arithmetic.
         */
        private String amount;

        public String getPay_type() {
            return pay_type;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getAmount() {
            return amount;
        }
    }
}
