/*
 * Bean adding an int code, an int reqid and a message string to BaseModel; the ints default to 0
 * when never set, so an unset code reads the same as a zero code.
 */
package com.ts.tuishan.model;

public class BaseResult extends BaseModel {
    private int code;
    private int reqid;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getReqid() {
        return reqid;
    }

    public void setReqid(int reqid) {
        this.reqid = reqid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
