/*
 * Fixed set of app sources. NONE stands for no particular app, and every other constant names one
 * app, spelled as the code uses it.
 */
package com.cd.statussaver.model;

/**
 * The app a screen or a downloads folder belongs to. Passed under the "Fragment" extra to
 * FragmentLoaderActivity, which picks the folder from it.
 */
public enum AppSource {
    NONE, WhatsApp, Tiktok, Josh, Roposo, Instgram, MxTakatak, Facebook, Likee, Twitter, Pinterest,
    Dubsmash, Triller, Sharechat, SnackVideo, MOJ, Chingari, Vimeo, Rizzle, Trell, Funimate
}
