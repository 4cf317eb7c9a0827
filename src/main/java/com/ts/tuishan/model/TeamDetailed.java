/*
 * Holds one page of members the user invited: message, code and total_count form the envelope, and
 * data holds this page's members. Every DataDTO field is read-only.
 */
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
     * One member; has_authed_douyin 0 means no Douyin account authorised.
     */
    public static class DataDTO implements Serializable {
        /**
         * An int here, while most models keep ids as text.
         */
        private int id;
        /**
         * Boxed Integer, so a missing value is null, not 0. Compare with equals, or unbox only
         * after a null check, because unboxing null throws NullPointerException.
         */
        private Integer has_authed_douyin;
        private String avatar;
        private String name;
        private String created_at;
        /**
         * The member's membership name as text.
         */
        private String vip_name;

        public int getId() {
            return id;
        }

        public Integer getHas_authed_douyin() {
            return has_authed_douyin;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getVip_name() {
            return vip_name;
        }
    }
}
