/*
 * Holds one page of commission orders: message, code and total_count form the envelope, and data
 * lists this page's orders. Each DataDTO keeps amounts and times as text, and only
 * pay_success_time and flow_point have setters, so only those two can be rewritten in memory.
 */
package com.ts.tuishan.model;

import java.io.Serializable;
import java.util.List;

/**
 * Page of commission orders.
 */
public class ProfitOrder extends BaseModel {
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
     * One order; flow_point PAY_SUCC, REFUND, SETTLE or REBATE.
     */
    public static class DataDTO implements Serializable {
        /**
         * Epoch seconds.
         */
        private String pay_success_time;
        /**
         * Compared as exact text, so a value outside the four listed states matches none of them.
         */
        private String flow_point;
        private String product_name;
        private String order_id;
        /**
         * The order total as text. total_commission is the commission text for the same order.
         */
        private String total_pay_amount;
        private String total_commission;
        /**
         * The address of the product's picture.
         */
        private String product_img;

        public String getPay_success_time() {
            return pay_success_time;
        }

        /**
         * Keep epoch seconds when rewriting. java.util.Date wants milliseconds, so 1600000000
         * becomes 1600000000000.
         */
        public void setPay_success_time(String pay_success_time) {
            this.pay_success_time = pay_success_time;
        }

        public String getFlow_point() {
            return flow_point;
        }

        public void setFlow_point(String flow_point) {
            this.flow_point = flow_point;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getTotal_pay_amount() {
            return total_pay_amount;
        }

        public String getTotal_commission() {
            return total_commission;
        }

        public String getProduct_img() {
            return product_img;
        }
    }
}
