/*
 * Gathers static helpers used across the screens, plus one instance method that needs a Context.
 * The folder fields are fixed File paths built once when the class loads, and createFileFolder
 * creates them on disk. Downloads are handed to the system DownloadManager and announced by the
 * shared downloadCompleteReceiver. The progress dialog is a single static reference shared by
 * every screen, so showProgressDialog and hideProgressDialog work as a pair. getUserAgentPrefix
 * and getUserAgentSuffix supply the two ends of the app's User-Agent.
 */
package com.cd.statussaver.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.prisha.allvideodownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;

/**
 * Shared helpers of the screens: the download folders, one per app under Download/StatusSaver,
 * and WhatsApp's statuses folder; toasts, the progress dialog, links and downloads.
 */
public class AppUtils {

    /**
     * Shared by every caller. showProgressDialog replaces it when it is null or no longer showing,
     * and hideProgressDialog sets it back to null.
     */
    private static ProgressDialog progressDialog;
    private final Context context;

    public AppUtils(Context context) {
        this.context = context;
    }

    /**
     * Base of every per-app folder: StatusSaver inside the public Downloads folder, resolved once
     * when the class loads.
     */
    private static final File ROOT = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "StatusSaver");

    /**
     * These fields are public and not final, so createFileFolder and startDownload callers use
     * whatever path each one holds at the time.
     */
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
    /**
     * Holds the same File object as statusImagesDir; reassigning one field does not change the
     * other.
     */
    public static File statusVideosDir = statusImagesDir;

    public static void createFileFolder() {
        // mkdirs also creates ROOT and any missing parents. Its boolean result is not checked, so
        // a folder that cannot be made is only noticed when something later uses it.
        for (File folder : new File[]{tikTokDirectory, joshDirectory, roposoDirectory, instagramDirectory,
                mxTakatakDirectory, facebookDirectory, likeeDirectory, twitterDirectory, pinterestDirectory,
                dubsmashDirectory, trillerDirectory, sharechatDirectory, snackVideoDirectory, mojDirectory,
                chingariDirectory, vimeoDirectory, rizzleDirectory, trellDirectory, funimateDirectory}) {
            folder.mkdirs();
        }
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * One dialog at a time: a second call while it shows keeps it.
     */
    public static void showProgressDialog(Activity activity) {
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.downloadin_video));
        progressDialog.show();
    }

    public static void hideProgressDialog(Activity activity) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was already gone, so the next show builds a new one. The
        // activity argument is not used.
        progressDialog = null;
    }

    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no network, which counts as offline.
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * Hands the file to Android's DownloadManager, to be saved as fileName in folder.
     */
    public static void startDownload(String url, File folder, Context context, String fileName) {
        // DownloadManager.Request accepts only http and https URIs; any other scheme makes this
        // constructor throw IllegalArgumentException.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        // The notification shows while the download runs and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file lands at folder/fileName, for example ROOT/TikTok/clip.mp4, so the folder
        // should already exist from createFileFolder.
        request.setDestinationUri(Uri.fromFile(new File(folder, fileName)));
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    /**
     * Registered by each downloader screen while it is open: tells that a download has finished.
     */
    public static BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every broadcast this receiver gets shows the same toast; the download id in the
            // intent is not read.
            showToast(context, context.getString(R.string.download_complete));
        }
    };

    public static void openApp(Context context, String packageName) {
        // Null when the package is not installed or has no launcher activity, and the toast
        // reports that case.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null) {
            showToast(context, context.getString(R.string.app_not_available));
        } else {
            context.startActivity(launch);
        }
    }

    public static void hideKeyboard(Activity activity) {
        // Without a focused view there is no window token to pass, so nothing is hidden.
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /**
     * The app's own name, which starts the User-Agent of the app's requests.
     */
    public static String getUserAgentPrefix(Context context) {
        // The label is the application label from the manifest, resolved for the current locale.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * The device's maker and model, which end the User-Agent of the app's requests.
     */
    public static String getUserAgentSuffix() {
        // Avoids repeating the maker: with maker "Brand", model "Brand Z1" gives "Brand Z1", while
        // model "Z1" gives "Brand Z1".
        return Build.MODEL.startsWith(Build.MANUFACTURER) ? Build.MODEL : Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static void openPlayStore(Context context, String packageName) {
        // The market: scheme needs a store app to handle it; with none installed, startActivity
        // throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    /**
     * The web links in a text, in order.
     */
    public static ArrayList<String> extractUrls(String text) {
        ArrayList<String> urls = new ArrayList<>();
        // Patterns.WEB_URL also matches bare domains without a scheme, so a match may not be a
        // full URL. text must not be null, and a text with no match gives an empty list.
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            urls.add(matcher.group());
        }
        return urls;
    }
}
