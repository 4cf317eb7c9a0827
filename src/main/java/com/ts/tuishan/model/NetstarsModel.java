/*
 * Mutable bean extending BaseModel that holds one record's profile, contact, counter, auth, cert
 * and VIP fields plus a code and message. Each field has a plain getter and setter with no
 * validation or conversion. Values are stored exactly as given, so text fields such as
 * auth_status_txt are never derived from their numeric partners here. Counters and times are
 * Strings, status flags are boxed Integers that can be null, and code alone is a primitive int.
 */
package com.ts.tuishan.model;

public class NetstarsModel extends BaseModel {

    /**
     * Every identifier here, including id and user_id, is a String, so comparisons must use equals
     * rather than a numeric compare.
     */
    private String id;
    private String user_id;
    private String name;
    private String avatar;
    private String gender;
    private String wechat;
    private String qq;
    private String douyin_num;
    /**
     * Boxed Integer: null until set, and unboxing a null into an int throws NullPointerException;
     * cert_status, vip_level, register_days, is_vip_upgrade and is_vip_expired share this rule.
     */
    private Integer auth_status;
    /**
     * Counters are held as text; summing or comparing them needs Integer.parseInt or similar
     * first, which throws NumberFormatException on null or non-numeric values.
     */
    private String works_count;
    private String fans_count;
    private String digg_count;
    private String comment_count;
    private String forward_count;
    private String order_count;
    /**
     * Time values stay unparsed strings; nothing here checks their format or orders auth_at
     * against first_order_at.
     */
    private String auth_at;
    private String first_order_at;
    private Integer cert_status;
    private String cert_at;
    /**
     * vip_level is an Integer while vip_name, vip_start_time and vip_expired_time are Strings;
     * nothing links vip_level to is_vip_expired or to the time fields.
     */
    private Integer vip_level;
    private String vip_start_time;
    private String vip_expired_time;
    private String created_at;
    /**
     * Textual companion to auth_status, set separately; changing one does not update the other,
     * and the same holds for cert_status_txt.
     */
    private String auth_status_txt;
    private Integer register_days;
    private String cert_status_txt;
    private String vip_name;
    /**
     * is_vip_upgrade and is_vip_expired are Integer flags rather than booleans, so callers compare
     * against a number and must allow for null.
     */
    private Integer is_vip_upgrade;
    private Integer is_vip_expired;
    private String vip_tip;
    private String fraction;
    /**
     * Primitive int, so it reads 0 when never set, unlike the Integer fields above, and a real
     * code of 0 cannot be told apart from absence.
     */
    private int code;
    /**
     * identity and message are plain Strings with no default, so they read null until set.
     */
    private String identity;
    private String message;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    /**
     * getFraction and setFraction sit out of field order but behave like every other accessor,
     * with a direct read and write of the field.
     */
    public String getFraction() {
        return fraction;
    }

    public void setFraction(String fraction) {
        this.fraction = fraction;
    }

    public String getDouyin_num() {
        return douyin_num;
    }

    public void setDouyin_num(String douyin_num) {
        this.douyin_num = douyin_num;
    }

    /**
     * May return null; assign the result to an Integer or null-check it before using it as an int.
     */
    public Integer getAuth_status() {
        return auth_status;
    }

    public void setAuth_status(Integer auth_status) {
        this.auth_status = auth_status;
    }

    public String getWorks_count() {
        return works_count;
    }

    public void setWorks_count(String works_count) {
        this.works_count = works_count;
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

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getForward_count() {
        return forward_count;
    }

    public void setForward_count(String forward_count) {
        this.forward_count = forward_count;
    }

    public String getOrder_count() {
        return order_count;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

    public String getAuth_at() {
        return auth_at;
    }

    public void setAuth_at(String auth_at) {
        this.auth_at = auth_at;
    }

    public String getFirst_order_at() {
        return first_order_at;
    }

    public void setFirst_order_at(String first_order_at) {
        this.first_order_at = first_order_at;
    }

    public Integer getCert_status() {
        return cert_status;
    }

    public void setCert_status(Integer cert_status) {
        this.cert_status = cert_status;
    }

    public String getCert_at() {
        return cert_at;
    }

    public void setCert_at(String cert_at) {
        this.cert_at = cert_at;
    }

    public Integer getVip_level() {
        return vip_level;
    }

    public void setVip_level(Integer vip_level) {
        this.vip_level = vip_level;
    }

    public String getVip_start_time() {
        return vip_start_time;
    }

    public void setVip_start_time(String vip_start_time) {
        this.vip_start_time = vip_start_time;
    }

    public String getVip_expired_time() {
        return vip_expired_time;
    }

    public void setVip_expired_time(String vip_expired_time) {
        this.vip_expired_time = vip_expired_time;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getAuth_status_txt() {
        return auth_status_txt;
    }

    public void setAuth_status_txt(String auth_status_txt) {
        this.auth_status_txt = auth_status_txt;
    }

    public Integer getRegister_days() {
        return register_days;
    }

    public void setRegister_days(Integer register_days) {
        this.register_days = register_days;
    }

    public String getCert_status_txt() {
        return cert_status_txt;
    }

    public void setCert_status_txt(String cert_status_txt) {
        this.cert_status_txt = cert_status_txt;
    }

    public String getVip_name() {
        return vip_name;
    }

    public void setVip_name(String vip_name) {
        this.vip_name = vip_name;
    }

    public Integer getIs_vip_upgrade() {
        return is_vip_upgrade;
    }

    public void setIs_vip_upgrade(Integer is_vip_upgrade) {
        this.is_vip_upgrade = is_vip_upgrade;
    }

    public Integer getIs_vip_expired() {
        return is_vip_expired;
    }

    public void setIs_vip_expired(Integer is_vip_expired) {
        this.is_vip_expired = is_vip_expired;
    }

    public String getVip_tip() {
        return vip_tip;
    }

    public void setVip_tip(String vip_tip) {
        this.vip_tip = vip_tip;
    }

    /**
     * Never null, in contrast with the Integer getters.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
