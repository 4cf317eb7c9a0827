/*
 * Mutable bean extending BaseModel for a list result: a message, an int code, a totalCount and a
 * list of DataDTO entries, each entry optionally holding a VipDTO. Accessors read and write fields
 * directly, so getData returns the stored list itself and callers that modify it change this
 * model. totalCount is stored independently of the list, and nothing here checks that it equals
 * data.size().
 */
package com.ts.tuishan.model;

import java.util.List;

public class TikTokModel extends BaseModel {
    private String message;
    /**
     * Primitive int defaulting to 0 when never set, whereas totalCount is an Integer that stays
     * null until set.
     */
    private int code;
    private Integer totalCount;
    /**
     * Null until setData runs; iterating it without a null check throws NullPointerException.
     */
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

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public List<DataDTO> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list show
     * through getData.
     */
    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * One list element; it is static nested, so it can be created without a TikTokModel instance.
     */
    public static class DataDTO {
        private String id;
        private String name;
        private String avatar;
        private String douyin_no;
        private String sign;
        private String high_quality_status;
        /**
         * Counts are Strings, so numeric use requires parsing, which throws NumberFormatException
         * on null or non-numeric text.
         */
        private String fans_count;
        private String digg_count;
        private String works_count;
        /**
         * expires_time is a String here, while VipDTO.expired_time is an Integer, so the two
         * cannot be compared without conversion.
         */
        private String expires_time;
        private String refresh_token_num;
        /**
         * The four vip_ fields are typed Object, so their runtime type is whatever was stored;
         * check with instanceof before casting, since a wrong cast throws ClassCastException.
         */
        private Object vip_name;
        private Object vip_level;
        private Object vip_expired_time;
        private Object vip_start_time;
        private String promo_level;
        private String promo_name;
        /**
         * is_expires, auth_status, is_show_expires_time and left_time are boxed Integers and read
         * null until set; unboxing null throws NullPointerException.
         */
        private Integer is_expires;
        private Integer auth_status;
        /**
         * Text kept alongside auth_status and set separately; nothing here keeps the two in step.
         */
        private String auth_status_text;
        private Integer is_show_expires_time;
        private Integer left_time;
        /**
         * Nested VIP object kept alongside the flat vip_ fields; the two are set independently, so
         * they may disagree, or one may be null.
         */
        private VipDTO vip;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getDouyin_no() {
            return douyin_no;
        }

        public void setDouyin_no(String douyin_no) {
            this.douyin_no = douyin_no;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getHigh_quality_status() {
            return high_quality_status;
        }

        public void setHigh_quality_status(String high_quality_status) {
            this.high_quality_status = high_quality_status;
        }

        public String getFans_count() {
            return fans_count;
        }

        public void setFans_count(String fans_count) {
            this.fans_count = fans_count;
        }

        public String getDigg_count() {
            return digg_count;
        }

        public void setDigg_count(String digg_count) {
            this.digg_count = digg_count;
        }

        public String getWorks_count() {
            return works_count;
        }

        public void setWorks_count(String works_count) {
            this.works_count = works_count;
        }

        public String getExpires_time() {
            return expires_time;
        }

        public void setExpires_time(String expires_time) {
            this.expires_time = expires_time;
        }

        public String getRefresh_token_num() {
            return refresh_token_num;
        }

        public void setRefresh_token_num(String refresh_token_num) {
            this.refresh_token_num = refresh_token_num;
        }

        /**
         * Returns Object, so the caller decides the type; for example, using it as a String needs
         * an instanceof String check and then a (String) cast.
         */
        public Object getVip_name() {
            return vip_name;
        }

        public void setVip_name(Object vip_name) {
            this.vip_name = vip_name;
        }

        public Object getVip_level() {
            return vip_level;
        }

        public void setVip_level(Object vip_level) {
            this.vip_level = vip_level;
        }

        public Object getVip_expired_time() {
            return vip_expired_time;
        }

        public void setVip_expired_time(Object vip_expired_time) {
            this.vip_expired_time = vip_expired_time;
        }

        public Object getVip_start_time() {
            return vip_start_time;
        }

        public void setVip_start_time(Object vip_start_time) {
            this.vip_start_time = vip_start_time;
        }

        public String getPromo_level() {
            return promo_level;
        }

        public void setPromo_level(String promo_level) {
            this.promo_level = promo_level;
        }

        public String getPromo_name() {
            return promo_name;
        }

        public void setPromo_name(String promo_name) {
            this.promo_name = promo_name;
        }

        public Integer getIs_expires() {
            return is_expires;
        }

        public void setIs_expires(Integer is_expires) {
            this.is_expires = is_expires;
        }

        public Integer getAuth_status() {
            return auth_status;
        }

        public void setAuth_status(Integer auth_status) {
            this.auth_status = auth_status;
        }

        public String getAuth_status_text() {
            return auth_status_text;
        }

        public void setAuth_status_text(String auth_status_text) {
            this.auth_status_text = auth_status_text;
        }

        public Integer getIs_show_expires_time() {
            return is_show_expires_time;
        }

        public void setIs_show_expires_time(Integer is_show_expires_time) {
            this.is_show_expires_time = is_show_expires_time;
        }

        public Integer getLeft_time() {
            return left_time;
        }

        public void setLeft_time(Integer left_time) {
            this.left_time = left_time;
        }

        public VipDTO getVip() {
            return vip;
        }

        /**
         * Stores the given VipDTO reference; passing null clears it.
         */
        public void setVip(VipDTO vip) {
            this.vip = vip;
        }

        /**
         * Typed counterpart of the flat vip_ fields: level and expired_time are Integers and name
         * is a String, all null until set.
         */
        public static class VipDTO {
            private Integer level;
            private String name;
            private Integer expired_time;

            public Integer getLevel() {
                return level;
            }

            public void setLevel(Integer level) {
                this.level = level;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Integer, so reading it into an int when unset throws NullPointerException.
             */
            public Integer getExpired_time() {
                return expired_time;
            }

            public void setExpired_time(Integer expired_time) {
                this.expired_time = expired_time;
            }
        }
    }
}
