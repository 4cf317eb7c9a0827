/*
 * Holds one feedback thread: the top-level fields hold the user's post (content, time, avatar,
 * name, images), and reverts holds the replies in server order. RevertsDTO has a setter on every
 * field, so an entry can be built from the post and shown in the same list as the replies. The
 * upload reply also uses this class, so every thread field may be null there.
 */
package com.ts.tuishan.model;

import java.io.Serializable;
import java.util.List;

/**
 * A feedback thread: the post itself and its replies. Also the reply of the image upload,
 * where only url is set.
 */
public class OpinionDetailed extends BaseModel {
    private String message;
    private int code;
    private String url;
    private String content;
    private String created_at;
    private String avatar;
    private String user_name;
    /**
     * The post's image addresses. Nothing here creates an empty list, so it is null unless the
     * reply carries images.
     */
    private List<String> images;
    /**
     * The replies in server order, null when the reply has no reverts key. Check it before
     * iterating.
     */
    private List<RevertsDTO> reverts;

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUser_name() {
        return user_name;
    }

    public List<String> getImages() {
        return images;
    }

    public List<RevertsDTO> getReverts() {
        return reverts;
    }

    /**
     * One reply of the thread; the screen also fills one from the post itself.
     */
    public static class RevertsDTO implements Serializable {
        private String reason;
        private String created_at;
        private String avatar;
        private List<String> images;
        private String admin_name;

        public String getReason() {
            return reason;
        }

        /**
         * Writable, unlike the outer class's fields, so an entry can be filled from the post's
         * fields and not only from the reply.
         */
        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public String getAdmin_name() {
            return admin_name;
        }

        public void setAdmin_name(String admin_name) {
            this.admin_name = admin_name;
        }
    }
}
