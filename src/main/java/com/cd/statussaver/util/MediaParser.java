/*
 * Finds the JSON held in the page's __NEXT_DATA__ script tag with Jsoup, then walks it with
 * org.json to fill a ParsedMedia with the item's download address, an id-based file name and the
 * web id. The two getters only read system properties, so callers get null from them until those
 * properties are set.
 */
package com.cd.statussaver.util;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * The TikTok services that the screen asks first, and the reading of a TikTok video page, which
 * it falls back on. The two services' addresses are settings: the system properties
 * "tiktok.info.url" and "tiktok.request.url".
 */
public class MediaParser {

    public static String getInfoUrl() {
        // System.getProperty returns null for an unset property, so this address and the request
        // address are null until a setting supplies them.
        return System.getProperty("tiktok.info.url");
    }

    public static String getRequestUrl() {
        return System.getProperty("tiktok.request.url");
    }

    /**
     * Reads the page's __NEXT_DATA__ JSON: the item's download address and id, and the web id.
     * Returns null for a page without it.
     */
    public static ParsedMedia parse(String html) throws Exception {
        // first() gives null when no script tag has that id, and that is the only null return; a
        // script that is present but shaped differently makes the getJSONObject and getString
        // calls throw a JSONException.
        Element script = Jsoup.parse(html).select("script[id=\"__NEXT_DATA__\"]").first();
        if (script == null) {
            return null;
        }
        JSONObject props = new JSONObject(script.data()).getJSONObject("props");
        JSONObject item = props.getJSONObject("pageProps").getJSONObject("itemInfo").getJSONObject("itemStruct");
        ParsedMedia media = new ParsedMedia();
        media.videoUrl = item.getJSONObject("video").getString("downloadAddr");
        // The file name is the item id plus ".mp4", so id 703 gives "703.mp4".
        media.fileName = item.getString("id") + ".mp4";
        // The web id sits under initialProps, a sibling of pageProps inside props, not under the
        // item.
        media.webId = props.getJSONObject("initialProps").getString("$wid");
        return media;
    }
}
