/*
 * Reads the share reply for a live room: message and code report the outcome, and the two dy_
 * fields carry the text and the link to copy or open.
 */
package com.ts.tuishan.model;

/**
 * Share info of a live room: the Douyin password text and deeplink.
 */
public class LiveCopyModel extends BaseModel {
    private String message;
    private int code;
    private String dy_password;
    private String dy_deeplink;

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public String getDy_password() {
        return dy_password;
    }

    public String getDy_deeplink() {
        return dy_deeplink;
    }
}
