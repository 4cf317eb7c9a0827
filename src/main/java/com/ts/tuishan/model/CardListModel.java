/*
 * Holds one reply listing the user's bank cards: message, code and total_count form the envelope,
 * and data holds one DataDTO per card. Only isSelect is writable, so a screen can mark the chosen
 * card in place without changing the server's values.
 */
package com.ts.tuishan.model;

import java.io.Serializable;
import java.util.List;

/**
 * Bank cards of the signed-in user.
 */
public class CardListModel extends BaseModel {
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
     * One bank card; is_default "1" marks the default card.
     */
    public static class DataDTO implements Serializable {
        private String id;
        /**
         * Compared as text, so the string "1" matters, not a number.
         */
        private String is_default;
        private String bank_name;
        /**
         * The card number as the server sends it, kept as text so that leading zeros survive.
         */
        private String acct_pan;
        private String acct_name;
        private String phone;
        /**
         * Screen-only selection flag: 1 selected, 2 not.
         */
        private int isSelect;

        public String getId() {
            return id;
        }

        public String getIs_default() {
            return is_default;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getAcct_pan() {
            return acct_pan;
        }

        public String getAcct_name() {
            return acct_name;
        }

        public String getPhone() {
            return phone;
        }

        public int getIsSelect() {
            return isSelect;
        }

        /**
         * To keep a single selection, set 1 on the chosen card and 2 on every other card. The int
         * default 0 is neither state.
         */
        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }
    }
}
