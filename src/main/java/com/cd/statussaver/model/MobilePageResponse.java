/*
 * Filled from JSON, with @SerializedName mapping the keys video_url and thumbnail_url to the
 * fields. data, or either URL, stays null when its key is absent.
 */
package com.cd.statussaver.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the Josh post service: URL templates of the post's video and thumbnail.
 */
public class MobilePageResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("video_url")
        private String videoUrl;
        @SerializedName("thumbnail_url")
        private String thumbnailUrl;

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }
    }
}
