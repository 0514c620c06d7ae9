package com.cd.statussaver.util;

import android.os.Environment;

import java.io.File;

/**
 * Shared helpers of the screens: the download folders, one per app under Download/StatusSaver,
 * and WhatsApp's statuses folder.
 */
public class AppUtils {

    private static final File ROOT = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "StatusSaver");

    public static File tikTokDirectory = new File(ROOT, "TikTok");
    public static File joshDirectory = new File(ROOT, "Josh");
    public static File roposoDirectory = new File(ROOT, "Roposo");
    public static File instagramDirectory = new File(ROOT, "Instagram");
    public static File mxTakatakDirectory = new File(ROOT, "MxTakatak");
    public static File facebookDirectory = new File(ROOT, "Facebook");
    public static File likeeDirectory = new File(ROOT, "Likee");
    public static File twitterDirectory = new File(ROOT, "Twitter");
    public static File pinterestDirectory = new File(ROOT, "Pinterest");
    public static File dubsmashDirectory = new File(ROOT, "Dubsmash");
    public static File trillerDirectory = new File(ROOT, "Triller");
    public static File sharechatDirectory = new File(ROOT, "Sharechat");
    public static File snackVideoDirectory = new File(ROOT, "SnackVideo");
    public static File mojDirectory = new File(ROOT, "Moj");
    public static File chingariDirectory = new File(ROOT, "Chingari");
    public static File vimeoDirectory = new File(ROOT, "Vimeo");
    public static File rizzleDirectory = new File(ROOT, "Rizzle");
    public static File trellDirectory = new File(ROOT, "Trell");
    public static File funimateDirectory = new File(ROOT, "Funimate");

    /**
     * WhatsApp keeps the statuses its user has seen, images and videos together, in this folder.
     */
    public static File statusImagesDir = new File(Environment.getExternalStorageDirectory(),
            "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
    public static File statusVideosDir = statusImagesDir;

    public static void createFileFolder() {
        for (File folder : new File[]{tikTokDirectory, joshDirectory, roposoDirectory, instagramDirectory,
                mxTakatakDirectory, facebookDirectory, likeeDirectory, twitterDirectory, pinterestDirectory,
                dubsmashDirectory, trillerDirectory, sharechatDirectory, snackVideoDirectory, mojDirectory,
                chingariDirectory, vimeoDirectory, rizzleDirectory, trellDirectory, funimateDirectory}) {
            folder.mkdirs();
        }
    }
}
