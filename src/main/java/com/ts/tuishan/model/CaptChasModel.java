/*
 * Gathers every field that the SMS, captcha, register and certification replies may carry, so each
 * call reads just the fields its own reply fills and the rest stay null.
 */
package com.ts.tuishan.model;

/**
 * SMS-code, captcha-check, register and certification response. code is a nullable String:
 * the presenters treat a message together with a non-null code as a refusal, so a successful
 * reply carries no code at all.
 */
public class CaptChasModel extends BaseModel {
    private String message;
    /**
     * Null on success; any value (number or text) marks a refusal.
     */
    private String code;
    /**
     * Captcha id, sent back as captcha_id with the typed code.
     */
    private String id;
    /**
     * Null on replies that carry no token, and reading it does not check code first.
     */
    private String access_token;
    /**
     * "2" means the bank-card certification failed.
     */
    private String status;
    /**
     * The reason that goes with status, kept apart from message, which goes with code.
     */
    private String msg;
    private String phone;

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getPhone() {
        return phone;
    }
}
