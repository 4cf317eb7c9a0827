/*
 * Holds one name and value setting pair with setters on both, so a caller can find the entry whose
 * keys matches and read its QR address.
 */
package com.ts.tuishan.model;

/**
 * One customer-service setting (element of a bare JSON array): keys names it, value is the
 * QR image URL.
 */
public class ServiceModel extends BaseModel {
    private String keys;
    private String value;

    public String getKeys() {
        return keys;
    }

    public void setKeys(String keys) {
        this.keys = keys;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
