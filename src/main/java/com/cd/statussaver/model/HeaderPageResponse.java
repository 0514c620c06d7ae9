/*
 * JSON model nested as data.item, whose video and cover each carry a urlList of addresses. No code
 * here sets the fields; a JSON reader fills them. Any level missing from the input stays null, so
 * callers must check data, item, the media and urlList before reading a URL.
 */
package com.cd.statussaver.model;

import java.util.List;

/**
 * Answer of the request that the TikTok request service names: the item's video and cover URLs.
 */
public class HeaderPageResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Item item;

        public Item getItem() {
            return item;
        }
    }

    public static class Item {
        private Media video;
        private Media cover;

        public Media getVideo() {
            return video;
        }

        public Media getCover() {
            return cover;
        }
    }

    public static class Media {
        private List<String> urlList;

        public List<String> getUrlList() {
            return urlList;
        }
    }
}
