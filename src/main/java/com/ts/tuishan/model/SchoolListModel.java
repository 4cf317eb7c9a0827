/*
 * Holds one page of business-school articles: message, code and total_count form the envelope, and
 * data holds this page's summaries. Every DataDTO field is read-only text, counts and times
 * included.
 */
package com.ts.tuishan.model;

import java.io.Serializable;
import java.util.List;

/**
 * Page of business-school articles.
 */
public class SchoolListModel extends BaseModel {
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
     * One article; is_like null or "1" (liked).
     */
    public static class DataDTO implements Serializable {
        private String id;
        /**
         * The name of the article's category, sent with each row.
         */
        private String category_name;
        private String title;
        private String total_browse_count;
        /**
         * Text, so parse it with Integer.parseInt before any arithmetic. A value that is not a
         * number throws NumberFormatException.
         */
        private String total_like_count;
        private String created_at;
        /**
         * The address of the article's cover picture.
         */
        private String cover;
        /**
         * Text here but an int in SchoolDetailed: compare with "1" and treat null as not liked.
         */
        private String is_like;

        public String getId() {
            return id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getTitle() {
            return title;
        }

        public String getTotal_browse_count() {
            return total_browse_count;
        }

        public String getTotal_like_count() {
            return total_like_count;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getCover() {
            return cover;
        }

        public String getIs_like() {
            return is_like;
        }
    }
}
