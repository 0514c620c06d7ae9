/*
 * JSON model with one read-only url, which is null if the answer lacks it.
 */
package com.cd.statussaver.model;

/**
 * Answer of the TikTok info service: the URL of the video.
 */
public class TikTokInfoResponse {
    private String url;

    public String getUrl() {
        return url;
    }
}
