/*
 * Reads the real-name lookup reply into read-only fields. Test data for null before calling
 * getCert_name or getCert_id, because nothing here gives it a default.
 */
package com.ts.tuishan.model;

import java.io.Serializable;

/**
 * The certified real name of the signed-in user; data is one object (null when not certified).
 */
public class CertUserModel extends BaseModel {
    private String message;
    private int code;
    private DataDTO data;

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    /**
     * Certified holder.
     */
    public static class DataDTO implements Serializable {
        private String cert_name;
        /**
         * The certificate id is kept as text, so leading zeros and letters survive.
         */
        private String cert_id;

        public String getCert_name() {
            return cert_name;
        }

        public String getCert_id() {
            return cert_id;
        }
    }
}
