/*
 * Immutable tile value: the icon, name and source are set once in the constructor and only read
 * back through the getters.
 */
package com.cd.statussaver.model;

import androidx.annotation.DrawableRes;

/**
 * One tile of an app grid: its logo, its name and the app it stands for.
 */
public class AppItem {
    private final int icon;
    private final String name;
    private final AppSource type;

    public AppItem(@DrawableRes int icon, String name, AppSource type) {
        this.icon = icon;
        this.name = name;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public AppSource getType() {
        return type;
    }
}
