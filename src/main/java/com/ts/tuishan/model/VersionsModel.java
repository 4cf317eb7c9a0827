/*
 * Gson fills this from the reply of ApiService.versions, matching each field to the JSON key of
 * the same name, so a renamed field quietly stays null.
 */
package com.ts.tuishan.model;

/**
 * Latest app version. upgrade_type "1"/"2" optional, "3" forced; upgrade_version like "1.2.3".
 * Passed as a Serializable extra and cached as JSON.
 */
public class VersionsModel extends BaseModel {
    /**
     * message and code have no setters, so only Gson writes them; the upgrade fields and title can
     * also be set in code.
     */
    private String message;
    private int code;
    private String upgrade_version;
    /**
     * Kept as text, so compare it with the string "3", not the number 3.
     */
    private String upgrade_type;
    private String title;
    private String content;

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public String getUpgrade_version() {
        return upgrade_version;
    }

    public void setUpgrade_version(String upgrade_version) {
        this.upgrade_version = upgrade_version;
    }

    public String getUpgrade_type() {
        return upgrade_type;
    }

    public void setUpgrade_type(String upgrade_type) {
        this.upgrade_type = upgrade_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }
}
