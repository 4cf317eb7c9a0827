/*
 * Holds one invitation poster address, read and written through its single getter and setter.
 */
package com.ts.tuishan.model;

/**
 * One invitation poster (element of a bare JSON array).
 */
public class InviteFriend extends BaseModel {
    private String image_url;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
