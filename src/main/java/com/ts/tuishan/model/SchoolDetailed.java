/*
 * Carries one article and, after the like toggle, its new like state. Title, browse count, time
 * and the HTML body are read-only, while total_like_count and is_like have setters so the state
 * can be updated after a toggle.
 */
package com.ts.tuishan.model;

/**
 * One business-school article (also the reply of the like toggle). is_like 1 liked, 2 not.
 */
public class SchoolDetailed extends BaseModel {
    private String message;
    private int code;
    private String title;
    /**
     * The browse count as text; nothing here parses it.
     */
    private String total_browse_count;
    /**
     * Epoch seconds as text.
     */
    private String created_at;
    /**
     * Whole number as text; parsed with Integer.parseInt.
     */
    private String total_like_count;
    /**
     * HTML body.
     */
    private String content;
    private int is_like;

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_browse_count() {
        return total_browse_count;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getTotal_like_count() {
        return total_like_count;
    }

    /**
     * Store the new count as text: after a like, "7" parses to 7 and "8" is stored back. A value
     * that is not a number makes parseInt throw NumberFormatException.
     */
    public void setTotal_like_count(String total_like_count) {
        this.total_like_count = total_like_count;
    }

    public String getContent() {
        return content;
    }

    public int getIs_like() {
        return is_like;
    }

    /**
     * Use 1 or 2. The int default 0 means the reply had no is_like and is neither state.
     */
    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }
}
