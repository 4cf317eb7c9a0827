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

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * One live room; status null or "1" means not live.
     */
    public static class DataDTO implements Serializable {
        private String id;
        private String status;
        private String douyin_name;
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

        public void setDouyin_avatar(String douyin_avatar) {
            this.douyin_avatar = douyin_avatar;
        }

        public String getLive_cover() {
            return live_cover;
        }

        public void setLive_cover(String live_cover) {
            this.live_cover = live_cover;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
