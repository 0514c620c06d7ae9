/*
 * JSON model nested as data.items, with each item's thumbnail_url and media_url keys mapped by
 * @SerializedName. Missing keys leave data, items or either URL null, so each level needs a check
 * before use.
 */
package com.cd.statussaver.model.story;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A user's story items, each with its thumbnail and its media (an image or a video).
 */
public class HighlightsResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Item> items;

        public List<Item> getItems() {
            return items;
        }
    }

    public static class Item {
        @SerializedName("thumbnail_url")
        private String thumbnailUrl;
        @SerializedName("media_url")
        private String mediaUrl;

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }
    }
}
