/*
 * Holds one banner's picture address and backdrop colour, both plain strings with setters, so
 * either can be replaced in memory after parsing.
 */
package com.ts.tuishan.model;

/**
 * One home banner (element of a bare JSON array); color is the backdrop "#RRGGBB" or "#AARRGGBB".
 */
public class BannerModel extends BaseModel {
    private String image_url;
    private String color;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
