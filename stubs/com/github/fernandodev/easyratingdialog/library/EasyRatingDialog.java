/*
 * Stand-in for the EasyRatingDialog library, under the member names the app calls: g() counts a
 * use of the app, m() asks once, from the third use on, to rate the app in its store.
 */
package com.github.fernandodev.easyratingdialog.library;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class EasyRatingDialog {
    private final Context context;
    private final SharedPreferences prefs;

    public EasyRatingDialog(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("EasyRatingDialog", Context.MODE_PRIVATE);
    }

    public void g() {
        prefs.edit().putInt("uses", prefs.getInt("uses", 0) + 1).apply();
    }

    public void m() {
        if (prefs.getInt("uses", 0) < 3 || prefs.getBoolean("asked", false)) {
            return;
        }
        prefs.edit().putBoolean("asked", true).apply();
        new AlertDialog.Builder(context)
                .setMessage("Enjoying the app? Please rate it.")
                .setPositiveButton("Rate", (dialog, which) -> context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + context.getPackageName()))))
                .setNegativeButton("Later", null)
                .show();
    }
}
