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
     * One article; is_like null or "1" (liked).
     */
    public static class DataDTO implements Serializable {
        private String id;
        private String category_name;
        private String title;
        private String total_browse_count;
        private String total_like_count;
        private String created_at;
        private String cover;
        private String is_like;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTotal_browse_count() {
            return total_browse_count;
        }

        public void setTotal_browse_count(String total_browse_count) {
            this.total_browse_count = total_browse_count;
        }

        public String getTotal_like_count() {
            return total_like_count;
        }

        public void setTotal_like_count(String total_like_count) {
            this.total_like_count = total_like_count;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getIs_like() {
            return is_like;
        }

        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }
    }
}
