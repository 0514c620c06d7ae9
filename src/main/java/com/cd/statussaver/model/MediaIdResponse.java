/*
 * JSON model of the media service's answer. items, and each item's type and url, stay null when
 * the input lacks them.
 */
package com.cd.statussaver.model;

import java.util.List;

/**
 * Answer of the media service for a tweet id: its media files, each with its kind ("image" or a
 * video) and URL.
 */
public class MediaIdResponse {
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public static class Item {
        private String type;
        private String url;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
