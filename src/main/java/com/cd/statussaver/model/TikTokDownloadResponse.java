package com.cd.statussaver.model;

/**
 * Answer of ApiService's request that returns it, read by Gson.
 */
public class TikTokDownloadResponse {
}
