/*
 * Holds one page of a live room's goods: message, code and the all-pages total_count form the
 * envelope, and data holds this page's items. Every field is read-only.
 */
package com.ts.tuishan.model;

import java.io.Serializable;
import java.util.List;

/**
 * Page of goods of one live room.
 */
public class LiveDetailed extends BaseModel {
    private String message;
    private int code;
    private int total_count;
    private List<DataDTO> data;

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public int getTotal_count() {
        return total_count;
    }

    public List<DataDTO> getData() {
        return data;
    }

    /**
     * One goods item (image, title, price).
     */
    public static class DataDTO implements Serializable {
        private String title;
        /**
         * The address of the item's picture.
         */
        private String cover;
        /**
         * Kept as text, so the server's formatting is preserved and nothing here rounds it.
         */
        private String price;

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getPrice() {
            return price;
        }
    }
}
