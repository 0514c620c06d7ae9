/*
 * Reads the JSON tray array into users; the list stays null when the key is absent.
 */
package com.cd.statussaver.model.story;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The tray of stories of the logged-in user: one entry per user who has stories.
 */
public class StoriesResponse {
    @SerializedName("tray")
    private List<HighlightItem> users;

    public List<HighlightItem> getUsers() {
        return users;
    }
}
