/*
 * Reads the SMS-code reply shared by two screens: message and code report the outcome, and id
 * identifies the code that was sent.
 */
package com.ts.tuishan.model;

/**
 * SMS-code response of the unbind / modify-phone screens. code is a String that the callers
 * normalise (null, "null" and "0" all become "").
 */
public class RegisterModel extends BaseModel {
    private String message;
    private String code;
    /**
     * Captcha id of the sent SMS code.
     */
    private String id;

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    /**
     * Lets a caller store the normalised code back, e.g. replacing "null" or "0" with "".
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }
}
