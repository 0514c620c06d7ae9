/*
 * Public fields filled from JSON; data holds the header names and values for the next request.
 */
package com.cd.statussaver.model;

import java.util.Map;

/**
 * Answer of the TikTok request service: the request to make next, its method, URL and headers.
 */
public class TikTokDownloadResponse {
    public String method;
    public String url;
    public Map<String, String> data;
}
