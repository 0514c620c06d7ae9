/*
 * Keeps the chosen app language in the private "AppLangPref" preferences under the key "en".
 */
package com.cd.statussaver.util;

import android.content.Context;
import android.content.SharedPreferences;

public class LanguagePrefs {
    Context context;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    int counter = 0;


    public LanguagePrefs(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("AppLangPref", Context.MODE_PRIVATE);
        editor = preferences.edit();

    }

    public String getLanguage() {
        // Returns an empty string when no language has been stored.
        return preferences.getString("en", "");
    }

    public void setLanguage(String lang) {
        editor.putString("en", lang);
        // commit writes synchronously, so this blocks the calling thread until the value is
        // stored.
        editor.commit();
    }
}
