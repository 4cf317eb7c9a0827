/*
 * Holds the signed-in user's profile: identity, contact and wallet text, certification fields, and
 * three nested objects for promotion level, membership and the bound WeChat account. Setters exist
 * only for the fields a screen changes locally (name, phone, amount, qq, wechat, cert_str,
 * cert_status, bind_wechat), so the cached copy can be changed before it is written again. Because
 * the cache is written by fastjson and read by Gson, renaming any field, nested ones included,
 * loses that value when the cache is read.
 */
package com.ts.tuishan.model;

import java.io.Serializable;

/**
 * The signed-in user (users/me). Cached as JSON under UserInformation.class.getName(): written
 * with fastjson, read back with Gson, so each field name is its JSON key.
 */
public class UserInformation extends BaseModel {
    private String message;
    private int code;
    /**
     * The user id as text, unlike TeamDetailed's int id.
     */
    private String id;
    private String name;
    private String avatar;
    private String phone;
    private String invite_code;
    /**
     * Wallet balance as decimal text, e.g. "12.50".
     */
    private String amount;
    /**
     * Frozen part of the wallet (pending withdrawals), decimal text.
     */
    private String frozen_amount;
    private String qq;
    private String wechat;
    /**
     * Account kind picking the contact endpoint: null or "1" netstar, "2"/"3" team, "4" seller.
     */
    private String type;
    /**
     * Masked real name shown once certified.
     */
    private String cert_str;
    private boolean cert_status;
    /**
     * Its level is text from "0" to "4", and nothing here gives the object a default, so check it
     * for null first.
     */
    private PromoLevelDTO promo_level;
    private VipDTO vip;
    /**
     * Null while no WeChat account is bound.
     */
    private BindWechatDTO bind_wechat;

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Changing the name here changes only this object. The cache keeps the old value until this
     * object is serialized again.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Store decimal text in the same form, e.g. "12.50". Parse it with BigDecimal, not double,
     * before arithmetic so that cents stay exact.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFrozen_amount() {
        return frozen_amount;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getType() {
        return type;
    }

    public String getCert_str() {
        return cert_str;
    }

    public void setCert_str(String cert_str) {
        this.cert_str = cert_str;
    }

    public void setCert_status(boolean cert_status) {
        this.cert_status = cert_status;
    }

    public PromoLevelDTO getPromo_level() {
        return promo_level;
    }

    public VipDTO getVip() {
        return vip;
    }

    public BindWechatDTO getBind_wechat() {
        return bind_wechat;
    }

    /**
     * Pass null to mark WeChat as unbound, the same value the server sends when no account is
     * bound.
     */
    public void setBind_wechat(BindWechatDTO bind_wechat) {
        this.bind_wechat = bind_wechat;
    }

    /**
     * Promotion level: level "0"/"1" vip, "2" super vip, "3" partner, "4" operator.
     */
    public static class PromoLevelDTO implements Serializable {
        /**
         * Text compared with "0" to "4". "0" and "1" both mean vip, so a vip test must accept
         * both.
         */
        private String level;
        private String name;

        public String getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Membership shown on the settings screen.
     */
    public static class VipDTO implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * The bound WeChat account.
     */
    public static class BindWechatDTO implements Serializable {
        /**
         * The display name of the bound WeChat account. Read it only after checking bind_wechat
         * for null.
         */
        private String nickname;

        public String getNickname() {
            return nickname;
        }
    }
}
