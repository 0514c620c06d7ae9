package com.cd.statussaver.model.instagram;

/**
 * Answer of ApiService's request that returns it, read by Gson.
 */
public class HighlightsResponse {
}
