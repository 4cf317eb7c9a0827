/*
 * Pairs a captcha id with its picture. Both fields have setters, so fastjson can fill them and
 * callers can replace them.
 */
package com.ts.tuishan.model;

/**
 * Image captcha (and the invite QR code): id is the captcha id sent back with the typed code,
 * image the picture as base64 text. Read with fastjson from a plain JSON object.
 */
public class PictureCodeModel extends BaseModel {
    private String id;
    /**
     * Base64 text, so it must be decoded to bytes before an image can be built.
     */
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
