/*
 * Mutable pair of a URL and a video flag; url starts null and isVideo starts false.
 */
package com.cd.statussaver.model;

/**
 * One image or video of an Instagram post.
 */
public class MediaItem {
    public boolean isVideo;
    public String url;
}
