package com.ts.tuishan.model;

/**
 * Login / bind / submit response: a non-empty message with a non-zero code is a refusal;
 * otherwise access_token holds the new session token and ticket the WeChat sign-in ticket.
 */
public class LoginModel extends BaseModel {
    private String message;
    private int code;
    private String access_token;
    private String ticket;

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

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
