/*
 * Gson fills one page of a withdrawal list from the reply of ApiService.withdrawal, withdrawalType
 * or withdrawalStates, matching each field to the JSON key of its name. data holds the rows as
 * DataDTO. DataDTO is Serializable, so a single row can go into an Intent extra or a Bundle on its
 * own.
 */
package com.ts.tuishan.model;

import java.io.Serializable;
import java.util.List;

/**
 * Page of withdrawals.
 */
public class WithdrawalModel extends BaseModel {
    private String message;
    private int code;
    /**
     * The server sends this beside the page and it is not derived from data, so it can differ from
     * data.size().
     */
    private int total_count;
    /**
     * When the reply has no data key this is null, not an empty list, because Gson then leaves the
     * field unset.
     */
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
     * One withdrawal; status "1", "2", "10", "20" or "30". The times are preformatted text, "0" when unset.
     */
    public static class DataDTO implements Serializable {
        private String id;
        /**
         * Text, so compare it with "10"; withdrawalType, by contrast, takes the status as an int
         * query.
         */
        private String status;
        private String status_txt;
        private String withdrawal_no;
        /**
         * The amounts stay the server's strings; nothing here parses or rounds them.
         */
        private String withdrawal_money;
        private String account_money;
        private String bank_name;
        private String bank_card_no;
        private String remark;
        private String created_at;
        private String audited_at;
        private String transfer_at;
        private String finish_at;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_txt() {
            return status_txt;
        }

        public String getWithdrawal_no() {
            return withdrawal_no;
        }

        public String getWithdrawal_money() {
            return withdrawal_money;
        }

        public String getAccount_money() {
            return account_money;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_card_no() {
            return bank_card_no;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getAudited_at() {
            return audited_at;
        }

        public String getTransfer_at() {
            return transfer_at;
        }

        public String getFinish_at() {
            return finish_at;
        }
    }
}
