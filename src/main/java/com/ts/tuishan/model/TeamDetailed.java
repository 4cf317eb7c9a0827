package com.ts.tuishan.model;

import java.io.Serializable;
import java.util.List;

/**
 * Page of invited members.
 */
public class TeamDetailed extends BaseModel {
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
     * One member; has_authed_douyin 0 means no Douyin account authorised.
     */
    public static class DataDTO implements Serializable {
        private int id;
        private Integer has_authed_douyin;
        private String avatar;
        private String name;
        private String created_at;
        private String vip_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Integer getHas_authed_douyin() {
            return has_authed_douyin;
        }

        public void setHas_authed_douyin(Integer has_authed_douyin) {
            this.has_authed_douyin = has_authed_douyin;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getVip_name() {
            return vip_name;
        }

        public void setVip_name(String vip_name) {
            this.vip_name = vip_name;
        }
    }
}
