/*
 * Stand-in for the Keys class, which hides the endpoints of outside download services. The
 * stand-in holds no secret: each endpoint is a setting (a system property) that points at this
 * machine's sites stand-in.
 */
package com.example.videodownloader.tik.utils;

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

    /** The Vimeo download page service, asked with the video's link. */
    public static String secertVimeoApi() {
        return setting("vimeo");
    }
}
