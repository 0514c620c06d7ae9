/*
 * Downloads a Vimeo video. The link comes from the CopyIntent extra or the clipboard on resume, or
 * the user types it. The download button checks the link, then either shows a ready interstitial
 * and defers the download until the ad closes, or starts it at once. downloadVideo and fetchVimeo
 * lead to VimeoDownloadTask, which posts the link to an endpoint from Keys off the main thread and
 * takes the first download anchor's href as the file URL for AppUtils.startDownload. The flags
 * finishOnAdClose and downloadOnAdClose carry the pending action from a click or back press to the
 * ad listener.
 */
package com.cd.statussaver.activity;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.cd.statussaver.api.ApiClient;
import com.cd.statussaver.databinding.LikeeBaseBinding;
import com.cd.statussaver.util.AdManager;
import com.cd.statussaver.util.AppUtils;
import com.cd.statussaver.util.LanguagePrefs;
import com.example.videodownloader.tik.utils.Keys;
import com.github.fernandodev.easyratingdialog.library.EasyRatingDialog;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.prisha.allvideodownloader.R;

import java.io.IOException;
import java.util.Locale;

/**
 * Screen that takes a Vimeo link, gets a download link from an HTML request on a background task
 * and passes it to AppUtils.startDownload. When an interstitial is ready, it is shown before the
 * download and before leaving the screen.
 */
public class VimeoActivity extends AppCompatActivity {
    LikeeBaseBinding binding;
    VimeoActivity activity;
    ApiClient mediaRepository;
    private ClipboardManager clipboardManager;
    private EasyRatingDialog ratingDialog;
    /**
     * Built by setupProgressDialog as a horizontal, non-cancelable dialog; the fetch path shows
     * the AppUtils progress dialog instead.
     */
    ProgressDialog progressDialog;
    LanguagePrefs languageHelper;
    /**
     * Cancelled from that dialog's Cancel button when it is non-null.
     */
    AsyncTask downloadTask;
    private MBNewInterstitialHandler interstitialHandler;
    private MBBannerView bottomBanner, topBanner;
    /**
     * Set by onBackPressed just before an ad is shown; the listener then finishes the screen when
     * the ad closes or fails to show. It is checked before downloadOnAdClose, so a pending back
     * press takes precedence over a pending download.
     */
    boolean finishOnAdClose = false;
    /**
     * Set by the download click just before an ad is shown; the listener runs downloadVideo once
     * on close or show failure and then clears it.
     */
    boolean downloadOnAdClose = false;

    private String hostKeyword = "vimeo";
    /**
     * Package name passed to AppUtils.openApp by the open-app button.
     */
    private String vimeoPackage = "com.vimeo.android.videoapp";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        ratingDialog = new EasyRatingDialog(activity);
        languageHelper = new LanguagePrefs(activity);
        // Runs before setContentView, so the inflated views and later string lookups use this
        // language.
        setLocale(languageHelper.getLanguage());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vimeo);
        mediaRepository = ApiClient.getInstance(activity);
        AppUtils.createFileFolder();
        setupClickListeners();
        bottomBanner = binding.bannerView;
        AdManager.loadDefaultBannerAd(activity, bottomBanner);
        topBanner = binding.topBannerView;
        AdManager.loadAppsTopBannerAd(activity, topBanner);
        AdManager.showNativeAd(activity, binding.layoutHowTo.frameLayout);
        loadInterstitial();
        // Needs the activity window, so it runs after setContentView.
        setupProgressDialog();
        // Paired with the unregisterReceiver in onDestroy, which runs before super.onDestroy
        // there.
        registerReceiver(AppUtils.downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Replaces interstitialHandler with a new handler on each call. That happens from onCreate and
     * again after each close that did not finish the screen, so a later click or back press can
     * show a fresh ad.
     */
    public void loadInterstitial() {
        interstitialHandler = new MBNewInterstitialHandler(this, getString(R.string.fb_placement_interstitial_id), getString(R.string.fb_placement_interstitial_id_unitid));
        interstitialHandler.setInterstitialVideoListener(new NewInterstitialListener() {
            @Override
            public void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {
                Log.e("ContentValues", "onLoadCampaignSuccess: " + Thread.currentThread() + " " + mBridgeIds.toString());
            }

            @Override
            public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
                Log.e("ContentValues", "onResourceLoadSuccess: " + Thread.currentThread() + " " + mBridgeIds.toString());
            }

            @Override
            public void onResourceLoadFail(MBridgeIds mBridgeIds, String errorMsg) {
                Log.e("ContentValues", "onResourceLoadFail errorMsg: " +errorMsg + " " + mBridgeIds.toString());
            }

            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                Log.e("ContentValues", "onAdShow: " + mBridgeIds.toString());
            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String s) {
                Log.e("ContentValues", "onShowFail: " + s + " " + mBridgeIds.toString());
                // The ad did not show: what waited for its close runs now.
                if (finishOnAdClose) {
                    finish();
                } else if (downloadOnAdClose) {
                    downloadVideo();
                    downloadOnAdClose = false;
                }
            }

            @Override
            public void onAdClicked(MBridgeIds mBridgeIds) {
                Log.e("ContentValues", "onAdClicked: " + mBridgeIds.toString());
            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo info) {
                Log.e("ContentValues", "onAdClose: isCompleteView：" + info.isCompleteView() + " " + mBridgeIds.toString());
                // The ad was shown either on back press or before a download
                if (finishOnAdClose) {
                    finish();
                    return;
                } else if (downloadOnAdClose) {
                    downloadVideo();
                    downloadOnAdClose = false;
                }
                // Not reached when the screen is finishing, because the return above leaves first.
                loadInterstitial();
            }

            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {
                Log.e("ContentValues", "onVideoComplete: " + mBridgeIds.toString());
            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {
                Log.e("ContentValues", "onEndcardShow: " + mBridgeIds.toString());
            }

            @Override
            public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo info) {
                Log.e("ContentValues", "onAdCloseWithNIReward: " + mBridgeIds.toString() + "  " + info.toString());
                Log.e("ContentValues", info.isCompleteView() ? "Video playback/playable is complete." : "Video playback/playable is not complete.");
            }
        });
        interstitialHandler.load();


    }

    /**
     * Reached from the click directly or from the ad listener, and it reads the field's current
     * text each time, so text changed while the ad was up is what gets fetched. A link without
     * hostKeyword shows enter_valid_url.
     */
    private void downloadVideo() {
        try {
            AppUtils.createFileFolder();
            String url = binding.urlEditText.getText().toString();

            if (url.contains(hostKeyword)) {
                AppUtils.showProgressDialog(activity);
                fetchVimeo(url);
            } else {
                AppUtils.showToast(activity, getResources().getString(R.string.enter_valid_url));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-empty CopyIntent extra takes priority; otherwise the first clipboard item is used if
     * it contains hostKeyword. A source that does not match leaves the field as it was.
     */
    private void pasteVimeoUrl() {
        try {
            String intentURL = getIntent().getStringExtra("CopyIntent");
            if (intentURL.equals("")) {
                if (clipboardManager.hasPrimaryClip()) {
                    // Both branches read the first item's text and test it against hostKeyword;
                    // the MIME check only changes how that text is fetched.
                    if (clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                        ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                        if (item.getText().toString().contains(hostKeyword))
                            binding.urlEditText.setText(item.getText().toString());
                    } else {
                        String link = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
                        if (link.contains(hostKeyword))
                            binding.urlEditText.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                    }
                }
            } else if (intentURL.contains(hostKeyword))
                binding.urlEditText.setText(intentURL);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Ignores url and names every file by the current time, as "<millis>.mp4", so two calls in the
     * same millisecond give the same name.
     */
    public String buildFileName(String url) {
        return System.currentTimeMillis() + ".mp4";
    }

    /**
     * mediaRepository only gates the call; the request itself goes through a new VimeoDownloadTask
     * for each call, whose onPostExecute hides the dialog. When offline, the dialog is hidden and
     * no_net_conn is shown.
     */
    private void fetchVimeo(String vimeoUrl) {
        try {
            if (new AppUtils(activity).isNetworkAvailable()) {
                if (mediaRepository != null) {
                    AppUtils.showProgressDialog(activity);

                    new VimeoDownloadTask().execute(vimeoUrl);
                }
            } else {
                AppUtils.hideProgressDialog(activity);
                AppUtils.showToast(activity, getResources().getString(R.string.no_net_conn));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * doInBackground runs off the main thread and onPostExecute on it, so all view and toast work
     * stays in onPostExecute.
     */
    public class VimeoDownloadTask extends AsyncTask<String, Void, org.jsoup.nodes.Document> {
        org.jsoup.nodes.Document document;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected org.jsoup.nodes.Document doInBackground(String... strings) {

            // Posts a form with field "url" set to the link and user agent "Mozilla" to the
            // address from Keys.secertVimeoApi, keeping the parsed HTML. On IOException the
            // document field stays null, and null is passed on.
            try {
                org.jsoup.Connection connect = org.jsoup.Jsoup.connect(Keys.secertVimeoApi());
                connect.data("url", strings[0]);
                connect.userAgent("Mozilla");
                document = connect.post();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            return document;
        }

        @Override
        protected void onPostExecute(org.jsoup.nodes.Document file2) {
            // Hidden first, so every outcome below closes the dialog.
            AppUtils.hideProgressDialog(activity);


            // If no anchor has a download attribute, first() returns null and attr throws, and a
            // null document throws as well. Both reach the catch and show no_media_on_tweet.
            try {
                // href of the first link carrying a download attribute
                String link = file2.select("a[download]").first().attr("href");
                if (!link.equals("") && link != null){
                    AppUtils.startDownload(link, AppUtils.vimeoDirectory, activity, buildFileName(link));
                    binding.urlEditText.setText("");
                }


            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showToast(activity, getResources().getString(R.string.no_media_on_tweet));
            }


        }
    }

    /**
     * Download click: empty text gives enter_url, and text that is not a web URL gives
     * enter_valid_url. Otherwise, with a ready ad, the download is deferred to the ad listener;
     * with no ready ad it starts at once.
     */
    private void setupClickListeners() {
        clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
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

        binding.downloadButton.setOnClickListener(v -> {
            String url = binding.urlEditText.getText().toString();
            if (url.equals(""))
                AppUtils.showToast(activity, getResources().getString(R.string.enter_url));
            else {
                if (!Patterns.WEB_URL.matcher(url).matches()) {
                    AppUtils.showToast(activity, getResources().getString(R.string.enter_valid_url));
                } else {
                    try {

                    if (interstitialHandler != null && interstitialHandler.isReady()) {
                        // Set before show, since onShowFail or onAdClose reads it to decide
                        // whether to download.
                        downloadOnAdClose = true;
                        interstitialHandler.show();
                    } else
                        downloadVideo();

                    }
                    catch (Exception e){

                    }
                }
            }
            ratingDialog.g();
        });

        binding.pasteText.setOnClickListener(v -> pasteVimeoUrl());

        binding.openButtonLayout.setOnClickListener(v -> AppUtils.openApp(activity, vimeoPackage));
    }

    /**
     * The Cancel button dismisses the dialog and, if downloadTask is set, resets progress to 0 and
     * cancels that task with interruption allowed.
     */
    void setupProgressDialog() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(getResources().getString(R.string.downloadin_video));

        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFD4D9D0")));

        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);

        progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        progressDialog.dismiss();
                        if (downloadTask != null) {
                            progressDialog.setProgress(0);
                            downloadTask.cancel(true);
                        }
                    }
                });
    }

    /**
     * Called in onCreate before the layout inflates, so the views and later string lookups use
     * lang.
     */
    public void setLocale(String lang) {
        Locale locale = new Locale(lang);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        conf.locale = locale;
        resources.updateConfiguration(conf, dm);
    }

    /**
     * Does not call super. With a ready ad, finishOnAdClose is set and the ad shown, and the
     * listener finishes the screen on close or show failure; otherwise the screen finishes at
     * once.
     */
    @Override
    public void onBackPressed() {
        try {
            if (interstitialHandler != null && interstitialHandler.isReady()) {
                finishOnAdClose = true;
                interstitialHandler.show();
            } else
                finish();
        }
        catch (Exception e){

        }
    }

    /**
     * Releases both banners and unregisters the receiver from onCreate before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if (bottomBanner != null) {
            bottomBanner.release();
        }
        if (topBanner != null) {
            topBanner.release();
        }
        unregisterReceiver(AppUtils.downloadCompleteReceiver);

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        activity = this;
        // Refetched on each resume, before the delayed paste reads it.
        clipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            // Delayed so the clipboard is read once the window has focus, which Android 10 and
            // later require. This runs on every resume and replaces typed text with a matching link.
            binding.downloadLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pasteVimeoUrl();
                }
            }, 500);
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
