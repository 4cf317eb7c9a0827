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

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDy_password() {
        return dy_password;
    }

    public void setDy_password(String dy_password) {
        this.dy_password = dy_password;
    }

    public String getDy_deeplink() {
        return dy_deeplink;
    }

    public void setDy_deeplink(String dy_deeplink) {
        this.dy_deeplink = dy_deeplink;
    }
}
