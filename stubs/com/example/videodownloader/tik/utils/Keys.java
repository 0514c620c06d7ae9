/*
 * Stand-in for the Keys class, which hides the endpoints of outside download services. The
 * stand-in holds no secret: each endpoint is a setting (a system property) that points at this
 * machine's sites stand-in, and encryptData is a plain reversible encoding (URL-safe Base64) that
 * the sites stand-in reads back.
 */
package com.example.videodownloader.tik.utils;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Keys {

    private static String setting(String name) {
        String value = System.getProperty("keys." + name);
        if (value == null) {
            throw new IllegalStateException("No setting keys." + name);
        }
        return value;
    }

    /** Base URL of the Josh post service; the post id is appended to it. */
    public static String secretJoshApi() {
        return setting("josh");
    }

    /** The link as the TikTok services take it. */
    public static String encryptData(Context context, String link) {
        return Base64.encodeToString(link.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /** The Vimeo download page service, asked with the video's link. */
    public static String secertVimeoApi() {
        return setting("vimeo");
    }
}
