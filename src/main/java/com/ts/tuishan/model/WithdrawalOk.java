/*
 * Gson fills message and code from the reply of ApiService.withdrawal1, and neither field has a
 * setter.
 */
package com.ts.tuishan.model;

/**
 * Reply of a withdrawal request.
 */
public class WithdrawalOk extends BaseModel {
    private String message;
    private int code;

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
