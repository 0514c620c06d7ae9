/*
 * items starts as an empty mutable list, so it is never null unless something reassigns it.
 */
package com.cd.statussaver.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The images and videos of an Instagram post, as InstagramParser finds them.
 */
public class MediaPost {
    public List<MediaItem> items = new ArrayList<>();
}
