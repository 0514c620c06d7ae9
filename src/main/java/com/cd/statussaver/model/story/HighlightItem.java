/*
 * JSON model of a tray entry. User's id comes from the pk key and its picture from
 * profile_pic_url. id is a primitive long, so a missing pk reads as 0 rather than null.
 */
package com.cd.statussaver.model.story;

import com.google.gson.annotations.SerializedName;

/**
 * An entry of the stories tray: the user whose stories it holds.
 */
public class HighlightItem {
    private User user;

    public User getUser() {
        return user;
    }

    public static class User {
        @SerializedName("pk")
        private long id;
        private String username;
        @SerializedName("profile_pic_url")
        private String profilePicUrl;

        public long getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getProfilePicUrl() {
            return profilePicUrl;
        }
    }
}
