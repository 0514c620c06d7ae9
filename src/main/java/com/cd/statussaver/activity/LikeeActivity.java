/*
 * Lets the user give a Likee link, fetches that page, pulls the video address out of a window.data
 * JSON block in it, and saves the video into AppUtils.likeeDirectory behind a horizontal progress
 * dialog. The download button and the back key each try an interstitial ad first, and the flags
 * closeAfterAd and downloadAfterAd hold what must run once that ad closes or fails to show.
 * startDownload starts PageFetchTask, whose onPostExecute starts VideoDownloadTask, so the two
 * network steps always run in that order. onCreate applies the saved locale before inflating the
 * layout and builds the progressDialog that the download step later shows and updates.
 */
package com.cd.statussaver.activity;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.cd.statussaver.api.ApiClient;
import com.cd.statussaver.databinding.MainScreenBaseBinding;
import com.cd.statussaver.util.AdManager;
import com.cd.statussaver.util.AppUtils;
import com.cd.statussaver.util.LanguagePrefs;
import com.github.fernandodev.easyratingdialog.library.EasyRatingDialog;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.prisha.allvideodownloader.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class LikeeActivity extends AppCompatActivity {

    LikeeActivity activity;
    private EasyRatingDialog ratingDialog;
    ProgressDialog progressDialog;
    AsyncTask downloadTask;
    LanguagePrefs localeHelper;
    private ClipboardManager clipboardManager;
    /**
     * Matches "window.data", one space, optional whitespace, "=", then the shortest brace block
     * that is directly followed by ";". For a page holding window.data = {"video_url":"x"}; the
     * whole group is window.data = {"video_url":"x"};.
     */
    Pattern windowDataPattern = Pattern.compile("window\\.data \\s*=\\s*(\\{.+?\\});");
    MainScreenBaseBinding binding;

    private String videoUrl;
    private MBNewInterstitialHandler interstitialHandler;
    /**
     * closeAfterAd is set by onBackPressed and downloadAfterAd by the download button; the ad
     * listener reads them to finish the activity or start the download after the ad.
     */
    boolean closeAfterAd = false, downloadAfterAd = false;
    private MBBannerView bottomBanner, topBanner;


    /**
     * Reads the link again from the text field rather than taking it as an argument, so a download
     * started after an ad uses whatever the field holds at that moment.
     */
    private void startDownload() {
        try {
            AppUtils.createFileFolder();
            String link = binding.urlEditText.getText().toString();
            // Only a substring test: any text containing "likee" passes, and everything else gets
            // the invalid-URL toast without any network call.
            if (link.contains("likee")) {
                AppUtils.showProgressDialog(activity);
                PageFetchTask pageFetchTask = new PageFetchTask();
                pageFetchTask.execute(link);
            } else {
                AppUtils.showToast(activity, getResources().getString(R.string.enter_valid_url));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-empty "CopyIntent" extra takes priority over the clipboard. When the extra is empty,
     * the first clipboard item is used. In every branch the field is set only when the text
     * contains "likee".
     */
    private void pasteLinkFromClipboard(){
        try {
            String fromIntent = getIntent().getStringExtra("CopyIntent");
            // A missing "CopyIntent" extra makes fromIntent null; equals then throws into the
            // catch and the field keeps its text.
            if (fromIntent.equals("")) {
                if (clipboardManager.hasPrimaryClip()) {
                    if (!(clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain"))) {
                        if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("likee")) {
                            binding.urlEditText.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                        }
                    } else {
                        ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                        if (item.getText().toString().contains("likee")) {
                            binding.urlEditText.setText(item.getText().toString());
                        }
                    }
                }
            } else {
                if (fromIntent.contains("likee")) {
                    binding.urlEditText.setText(fromIntent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupListeners() {
        // Fetched here so the paste button works even before onResume assigns it again.
        clipboardManager = (ClipboardManager) activity.getSystemService(activity.CLIPBOARD_SERVICE);;
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The local videoUrl shadows the field of the same name. An empty field gets the enter-URL
        // toast, text failing Patterns.WEB_URL gets the invalid-URL toast, and valid text either
        // shows a ready ad, with downloadAfterAd deferring the download to the ad listener, or
        // downloads at once.
        binding.downloadButton.setOnClickListener(view -> {
            String videoUrl = binding.urlEditText.getText().toString();
            if (videoUrl.equals("")) {
                AppUtils.showToast(activity, getResources().getString(R.string.enter_url));
            } else if (!Patterns.WEB_URL.matcher(videoUrl).matches()) {
                AppUtils.showToast(activity, getResources().getString(R.string.enter_valid_url));
            } else {
                try {
                    if (interstitialHandler != null && interstitialHandler.isReady()) {
                        downloadAfterAd = true;
                        interstitialHandler.show();
                    } else startDownload();
                } catch (Exception ignored) {
                }
            }
            // Runs on every click, whichever branch was taken above.
            ratingDialog.g();
        });

        binding.pasteText.setOnClickListener(view -> {
            pasteLinkFromClipboard();
        });

        binding.openButtonLayout.setOnClickListener(view -> {
            AppUtils.openApp(activity, "video.like");
        });
    }

    /**
     * Fetches and parses the page off the UI thread, then finds the video address on the UI thread
     * and hands it to VideoDownloadTask.
     */
    class PageFetchTask extends AsyncTask<String, Void, Document> {
        Document document;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Document doInBackground(String... params) {

            try {
                // On an IOException, document stays null; document.toString() in onPostExecute
                // then throws, and that catch shows the no-media toast.
                document = Jsoup.connect(params[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("ContentValues", "doInBackground: Error");
            }
            return document;
        }

        @Override
        protected void onPostExecute(Document document) {
            AppUtils.hideProgressDialog(activity);

            try {

                JSONObject object = null;
                Matcher matcher = windowDataPattern.matcher(document.toString());

                String jString = "";
                // Only the last match is kept. With no match, jString stays "", the JSONObject
                // constructor throws, and the outer catch shows the no-media toast.
                while (matcher.find()) {
                    String data = matcher.group();
                    // Turns window.data = {"video_url":"x"}; into {"video_url":"x"}; replace drops
                    // every ";", not just the last one.
                    jString = data.replaceFirst("window.data = ", "").replace(";", "");
                }

                object = new JSONObject(jString);
                // Strips each "_4" from the address, so ".../abc_4.mp4" becomes ".../abc.mp4". A
                // missing "video_url" key throws and ends in the no-media toast.
                videoUrl = object.getString("video_url").replace("_4", "");
                Log.e("onPostExecute: ", videoUrl);
                if (!videoUrl.equals("")) {
                    try {
                        progressDialog.show();
                        // The running task is kept in downloadTask so the dialog's Cancel button
                        // can stop it. The field and the text box are cleared once it has started.
                        downloadTask = new VideoDownloadTask().execute(videoUrl);
                        videoUrl = "";
                        binding.urlEditText.setText("");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showToast(activity, getResources().getString(R.string.no_media_on_tweet));
            }
        }
    }

    /**
     * Builds a new handler every time. onCreate calls it once and onAdClose calls it again, so a
     * fresh ad is loading after each one is shown.
     */
    public void loadInterstitialAd() {
        interstitialHandler = new MBNewInterstitialHandler(LikeeActivity.this, getString(R.string.fb_placement_interstitial_id), getString(R.string.fb_placement_interstitial_id_unitid));

        //Setting the listener for ads monitoring
        interstitialHandler.setInterstitialVideoListener(new NewInterstitialListener() {
            @Override
            public void onResourceLoadSuccess(MBridgeIds ids) {
                Log.e("ContentValues", "onResourceLoadSuccess: " + Thread.currentThread() + " " + ids.toString());
            }

            @Override
            public void onResourceLoadFail(MBridgeIds ids, String s) {
                Log.e("ContentValues", "onResourceLoadFail errorMsg: " + s + " " + ids.toString());
            }

            @Override
            public void onLoadCampaignSuccess(MBridgeIds ids) {
                Log.e("ContentValues", "onLoadCampaignSuccess: " + Thread.currentThread() + " " + ids.toString());
            }

            @Override
            public void onAdShow(MBridgeIds ids) {
                Log.e("ContentValues", "onAdShow: " + ids.toString());
            }

            @Override
            public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {
                Log.e("ContentValues", "onAdClose: isCompleteView：" + rewardInfo.isCompleteView() + " " + ids.toString());
                // Finishing returns before reloading, since the activity is closing.
                if (closeAfterAd) {
                    finish();
                    return;
                } else if (downloadAfterAd) {
                    // Resetting the flag afterwards keeps a later ad close from starting a second
                    // download.
                    startDownload();
                    downloadAfterAd = false;
                }
                // Reached after a download or when neither flag was set. The handler is replaced
                // so isReady can become true again.
                loadInterstitialAd();
            }

            @Override
            public void onShowFail(MBridgeIds ids, String s) {
                Log.e("ContentValues", "onShowFail: " + s + " " + ids.toString());
                // The ad did not show: what waited for its close runs now.
                if (closeAfterAd) {
                    finish();
                } else if (downloadAfterAd) {
                    startDownload();
                    downloadAfterAd = false;
                }
            }

            @Override
            public void onAdClicked(MBridgeIds ids) {
                Log.e("ContentValues", "onAdClicked: " + ids.toString());
            }

            @Override
            public void onVideoComplete(MBridgeIds ids) {
                Log.e("ContentValues", "onVideoComplete: " + ids.toString());
            }

            @Override
            public void onAdCloseWithNIReward(MBridgeIds ids, RewardInfo rewardInfo) {
                Log.e("ContentValues", "onAdCloseWithNIReward: " + ids.toString() + "  " + rewardInfo.toString());
                if (rewardInfo.isCompleteView()) {
                    Log.e("ContentValues", "Video playback/playable is complete.");
                } else {
                    Log.e("ContentValues", "Video playback/playable is not complete.");
                }
            }

            @Override
            public void onEndcardShow(MBridgeIds ids) {
                Log.e("ContentValues", "onEndcardShow: " + ids.toString());
            }
        });
        interstitialHandler.load();
    }

    /**
     * Streams the file from the address into AppUtils.likeeDirectory, reporting percent done to
     * progressDialog, and returns the file name or null.
     */
    class VideoDownloadTask extends AsyncTask<String, String, String> {
        // name of the file being written, shared with onPostExecute for the media scan
        String fileName;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            // Computed before the try, so onPostExecute has a name even when the connection fails.
            fileName = fileNameFromUrl(f_url[0]);
            try {
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // this will be useful so that you can show a tipical 0-100% progress bar
                int lengthOfFile = connection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(),
                        8192);

                // Output stream
                OutputStream output = new FileOutputStream(AppUtils.likeeDirectory + "/" + fileName);

                byte data[] = new byte[1024];

                long total = 0;

                // Cancel stops the copy after the current block.
                while ((count = input.read(data)) != -1 && !isCancelled()) {
                    // total is a long, so total * 100 does not overflow. For example, 512000 of
                    // 1024000 bytes publishes "50", which onProgressUpdate parses back into an
                    // int.
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called

                    publishProgress("" + (int) ((total * 100) / lengthOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                // Returned only after both streams close, so a non-null result means the whole
                // copy ran without an exception.
                return fileName;

            } catch (Exception e) {
                Log.e("Error: ", String.valueOf(e.getMessage()));
            }

            // A null result tells onPostExecute that the copy failed.
            return null;
        }

        /**
         * Updating progress bar
         */

        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String file_url) {
            // Resetting the progress to 0 keeps the next download from briefly showing the last
            // percentage.
            progressDialog.dismiss();
            progressDialog.setProgress(0);
            if (file_url == null) {
                AppUtils.showToast(activity, getResources().getString(R.string.download_failed));
                return;
            }
            AppUtils.showToast(activity, getResources().getString(R.string.download_complete));
            try {
                // From API 19, MediaScannerConnection scans the one saved file so it shows up in
                // media apps. Older versions get an ACTION_MEDIA_MOUNTED broadcast for that file.
                if (Build.VERSION.SDK_INT >= 19) {

                    MediaScannerConnection.scanFile(activity, new String[]{new File(AppUtils.likeeDirectory + "/" + fileName).getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });
                } else {

                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(new File(AppUtils.likeeDirectory + "/" + fileName))));
                }
                // Runs only after a successful download, since a null result returned earlier.
                ratingDialog.m();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Once cancel(true) has been called, AsyncTask runs this instead of onPostExecute, so no
         * success or failure toast appears and the dialog was already dismissed by the Cancel
         * button.
         */
        protected void onCancelled() {
            super.onCancelled();
            progressDialog.setProgress(0);
            Log.d("ContentValues", "onCancelled: AysncTask");
        }

    }

    public String fileNameFromUrl(String urlString) {
        String fileName = "";
        URL url = null;
        try {
            url = new URL(urlString);
            fileName = new File(url.getPath()).getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            fileName = System.currentTimeMillis() + ".mp4";
        }
        return fileName;
    }

    /**
     * Built once in onCreate and reused for every download. Because it is not cancelable, only the
     * Cancel button below closes it while a download runs.
     */
    void setupProgressDialog() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(getResources().getString(R.string.downloadin_video));
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFD4D9D0")));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                progressDialog.dismiss();
                if (downloadTask != null) {
                    progressDialog.setProgress(0);
                    // cancel(true) may interrupt the blocking read, and the copy loop also checks
                    // isCancelled between blocks.
                    downloadTask.cancel(true);
                }
            }
        });
    }

    /**
     * A ready ad is shown first, with closeAfterAd telling the listener to finish afterwards.
     * Otherwise the activity finishes at once.
     */
    @Override
    public void onBackPressed() {
        try {
            if (interstitialHandler != null && interstitialHandler.isReady()) {
                closeAfterAd = true;
                interstitialHandler.show();
            } else finish();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        ratingDialog = new EasyRatingDialog(LikeeActivity.this);

        localeHelper = new LanguagePrefs(activity);
        // Applied before setContentView, so the inflated views use the new locale as well as the
        // strings fetched later.
        setAppLocale(localeHelper.getLanguage());
        // The binding is needed by setupListeners and the ad calls below, so it has to exist
        // before they run.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_likee);

        ApiClient.getInstance(activity);
        AppUtils.createFileFolder();

        setupListeners();

        AdManager.loadDefaultBannerAd(activity, binding.bannerView);
        bottomBanner = binding.bannerView;
        AdManager.loadAppsTopBannerAd(activity, binding.topBannerView);
        topBanner = binding.topBannerView;

        AdManager.showNativeAd(activity, binding.layoutHowTo.frameLayout);

        loadInterstitialAd();
        setupProgressDialog();

        // Registered here and unregistered in onDestroy, keeping the two calls paired over the
        // activity's life.
        registerReceiver(AppUtils.downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

    }

    @Override
    public void onDestroy() {
        if (bottomBanner != null) bottomBanner.release();
        if (topBanner != null) topBanner.release();
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        super.onDestroy();
        unregisterReceiver(AppUtils.downloadCompleteReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        activity = this;
        clipboardManager = (ClipboardManager) getSystemService(activity.CLIPBOARD_SERVICE);
        try {
            binding.downloadLayout.postDelayed(new Runnable() {
                public void run() {
                    pasteLinkFromClipboard();
                }
            }, 500);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Replaces the locale on the current Resources configuration, so strings fetched through
     * getResources() afterwards come from that language.
     */
    public void setAppLocale(String localeCode) {
        Locale myLocale = new Locale(localeCode);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

}
