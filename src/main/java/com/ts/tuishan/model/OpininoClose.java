/*
 * Holds only message and code, the outcome of the close request; no thread data comes back.
 */
package com.ts.tuishan.model;

/**
 * Reply of closing a feedback thread.
 */
public class OpininoClose extends BaseModel {
    private String message;
    private int code;

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
