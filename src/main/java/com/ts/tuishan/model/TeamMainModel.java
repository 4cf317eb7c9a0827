/*
 * Holds one member's profile with nested team statistics: the top-level fields give profile text,
 * vip gives the membership name, and stat.invited holds the invitation counts. Every count sits
 * two levels deep, so reading one means calling getStat().getInvited() first. Every field is
 * read-only.
 */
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
    /**
     * Nothing here gives it a default, so check for null before calling getName().
     */
    private VipDTO vip;
    private StatDTO stat;

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public VipDTO getVip() {
        return vip;
    }

    public StatDTO getStat() {
        return stat;
    }

    /**
     * Membership of the member.
     */
    public static class VipDTO implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * Statistics block.
     */
    public static class StatDTO implements Serializable {
        /**
         * Counts are reached only through this object. A reply without invited leaves it null, and
         * the next getter call then throws.
         */
        private InvitedDTO invited;

        public InvitedDTO getInvited() {
            return invited;
        }

        /**
         * Invitation counts.
         */
        public static class InvitedDTO implements Serializable {
            /**
             * Missing keys leave these int counts at 0, so an absent count reads as zero and does
             * not fail.
             */
            private int total_count;
            private int today_count;
            private int yesterday_count;
            /**
             * This month's direct invites. Unlike the other counts, it has no indirect counterpart
             * here.
             */
            private int this_month_direct_count;
            private int direct_count;
            private int indirect_count;

            public int getTotal_count() {
                return total_count;
            }

            public int getToday_count() {
                return today_count;
            }

            public int getYesterday_count() {
                return yesterday_count;
            }

            public int getThis_month_direct_count() {
                return this_month_direct_count;
            }

            public int getDirect_count() {
                return direct_count;
            }

            public int getIndirect_count() {
                return indirect_count;
            }
        }
    }
}
