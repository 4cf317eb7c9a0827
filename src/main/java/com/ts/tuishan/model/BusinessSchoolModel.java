/*
 * Holds the category list reply: message and code give the outcome, and data holds the categories
 * in server order, all read-only.
 */
package com.ts.tuishan.model;

import java.io.Serializable;
import java.util.List;

/**
 * Business-school categories.
 */
public class BusinessSchoolModel extends BaseModel {
    private String message;
    private int code;
    /**
     * Nothing here gives it an empty-list default, so it stays null unless the reply fills it.
     */
    private List<DataDTO> data;

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    /**
     * One category.
     */
    public static class DataDTO implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
