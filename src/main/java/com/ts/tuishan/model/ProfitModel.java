/*
 * Reads the earnings summary reply: message and code give the outcome, and today, yesterday and
 * total carry the three amounts as server-formatted text.
 */
package com.ts.tuishan.model;

/**
 * Estimated earnings of the signed-in user, money as text.
 */
public class ProfitModel extends BaseModel {
    private String message;
    private int code;
    /**
     * Parse before adding or comparing, because string order puts "9.00" above "10.00".
     */
    private String today;
    private String yesterday;
    private String total;

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public String getToday() {
        return today;
    }

    public String getYesterday() {
        return yesterday;
    }

    public String getTotal() {
        return total;
    }
}
