/*
 * One reply type serves login, binding and submit, so each caller reads only the fields its own
 * reply fills.
 */
package com.ts.tuishan.model;

/**
 * Login / bind / submit response: a non-empty message with a non-zero code is a refusal;
 * otherwise access_token holds the new session token and ticket the WeChat sign-in ticket.
 */
public class LoginModel extends BaseModel {
    private String message;
    /**
     * A missing code stays 0, so a reply without a code is never a refusal, even if it has a
     * message.
     */
    private int code;
    private String access_token;
    private String ticket;

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getTicket() {
        return ticket;
    }
}
