package com.ts.tuishan.model;

import java.io.Serializable;

/**
 * A member with the team statistics (users/{id}?include=invited,money). stat and stat.invited
 * are dereferenced without checks.
 */
public class TeamMainModel extends BaseModel {
    private String message;
    private int code;
    private String name;
    private String avatar;
    private String phone;
    private String invite_code;
    private VipDTO vip;
    private StatDTO stat;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public VipDTO getVip() {
        return vip;
    }

    public void setVip(VipDTO vip) {
        this.vip = vip;
    }

    public StatDTO getStat() {
        return stat;
    }

    public void setStat(StatDTO stat) {
        this.stat = stat;
    }

    /**
     * Membership of the member.
     */
    public static class VipDTO implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Statistics block.
     */
    public static class StatDTO implements Serializable {
        private InvitedDTO invited;

        public InvitedDTO getInvited() {
            return invited;
        }

        public void setInvited(InvitedDTO invited) {
            this.invited = invited;
        }

        /**
         * Invitation counts.
         */
        public static class InvitedDTO implements Serializable {
            private int total_count;
            private int today_count;
            private int yesterday_count;
            private int this_month_direct_count;
            private int direct_count;
            private int indirect_count;

            public int getTotal_count() {
                return total_count;
            }

            public void setTotal_count(int total_count) {
                this.total_count = total_count;
            }

            public int getToday_count() {
                return today_count;
            }

            public void setToday_count(int today_count) {
                this.today_count = today_count;
            }

            public int getYesterday_count() {
                return yesterday_count;
            }

            public void setYesterday_count(int yesterday_count) {
                this.yesterday_count = yesterday_count;
            }

            public int getThis_month_direct_count() {
                return this_month_direct_count;
            }

            public void setThis_month_direct_count(int this_month_direct_count) {
                this.this_month_direct_count = this_month_direct_count;
            }

            public int getDirect_count() {
                return direct_count;
            }

            public void setDirect_count(int direct_count) {
                this.direct_count = direct_count;
            }

            public int getIndirect_count() {
                return indirect_count;
            }

            public void setIndirect_count(int indirect_count) {
                this.indirect_count = indirect_count;
            }
        }
    }
}
