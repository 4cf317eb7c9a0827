/*
 * Holds the card-binding answer as two read-only strings, which only a deserializer can fill.
 */
package com.ts.tuishan.model;

/**
 * Reply of binding a bank card: status "2" means failure, msg says why.
 */
public class BindingCardModel extends BaseModel {
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
