/*
 * Holds one page of the user's feedback threads: message, code and total_count form the envelope,
 * and data holds this page's threads. Every DataDTO field is read-only text.
 */
package com.ts.tuishan.model;

import java.io.Serializable;
import java.util.List;

/**
 * Page of feedback threads.
 */
public class OpinionList extends BaseModel {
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
     * One thread; status "1"/"2"/"3".
     */
    public static class DataDTO implements Serializable {
        /**
         * The thread id as text.
         */
        private String id;
        private String created_at;
        private String status_txt;
        private String content;
        /**
         * Compared as text against "1", "2" or "3". status_txt carries the server's label for the
         * same state.
         */
        private String status;

        public String getId() {
            return id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getStatus_txt() {
            return status_txt;
        }

        public String getContent() {
            return content;
        }

        public String getStatus() {
            return status;
        }
    }
}
