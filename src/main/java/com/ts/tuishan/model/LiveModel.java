/*
 * Holds one page of live rooms: message, code and total_count form the envelope, and data holds
 * the rooms on this page. Unlike most list items, DataDTO has setters for id, status and
 * douyin_name, so a room entry can be changed or built in memory.
 */
package com.ts.tuishan.model;

import java.io.Serializable;
import java.util.List;

/**
 * Page of live rooms.
 */
public class LiveModel extends BaseModel {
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
     * One live room; status null or "1" means not live.
     */
    public static class DataDTO implements Serializable {
        private String id;
        /**
         * Text, not a number: test for null before comparing with "1", since both mean the room is
         * not live.
         */
        private String status;
        private String douyin_name;
        /**
         * The Douyin account's avatar address. live_cover is the room's own picture.
         */
        private String douyin_avatar;
        private String live_cover;
        private String name;
        private String description;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Setting null or "1" marks the room as not live, the same as the server's values.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getDouyin_name() {
            return douyin_name;
        }

        public void setDouyin_name(String douyin_name) {
            this.douyin_name = douyin_name;
        }

        public String getDouyin_avatar() {
            return douyin_avatar;
        }

        public String getLive_cover() {
            return live_cover;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }
    }
}
