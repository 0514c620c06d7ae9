/*
 * Runs the download flow around the editText field. setupListeners wires the paste, download, back
 * and open-app controls; loadSharedUrl fills the field from an intent extra or the clipboard;
 * fetchVideo and requestVideo send the page request through ApiClient. The response comes back in
 * requestCallback, which parses the HTML with Jsoup and passes the found address to
 * AppUtils.startDownload. The flags finishAfterAd and downloadAfterAd hold the action that waits
 * for the interstitial, and the ad listener runs it on close or on a failed show. onCreate
 * registers AppUtils.downloadCompleteReceiver and onDestroy unregisters it, so the two calls go
 * together.
 */
package com.cd.statussaver.activity;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ClipData;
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

import com.bumptech.glide.Glide;
import com.cd.statussaver.api.ApiClient;
import com.cd.statussaver.databinding.BaseDetailBinding;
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

import io.reactivex.observers.DisposableObserver;

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.Locale;

import org.jsoup.Jsoup;

/**
 * Takes a link containing "dubsmash", fetches the page and downloads the src of its first video
 * element into AppUtils.dubsmashDirectory. Starting the fetch and leaving the screen both wait behind
 * an interstitial when one is loaded.
 */
public class DubsmashActivity extends AppCompatActivity {

    /**
     * Data-bound view inflated from activity_snack_video; editText is the link field read by the
     * download path and written by loadSharedUrl and onNext.
     */
    BaseDetailBinding binding;
    /**
     * Set to this in onCreate and again in onResume, and passed as the Context to AppUtils,
     * AdManager and Glide.
     */
    DubsmashActivity context;
    LanguagePrefs languagePrefs;
    /**
     * Taken from ApiClient.getInstance; requestVideo sends nothing when it is null.
     */
    ApiClient videoFetcher;
    private ClipboardManager clipboardManager;

    /**
     * Replaced by loadInterstitialAd in onCreate and after each ad close that does not finish the
     * screen.
     */
    private MBNewInterstitialHandler interstitialHandler;
    private MBBannerView bottomBannerView;
    private MBBannerView topBannerView;
    private EasyRatingDialog ratingDialog;
    /**
     * Built by setupProgressDialog as a horizontal progress dialog. Its Cancel button dismisses it
     * and, when downloadTask is set, cancels that task.
     */
    ProgressDialog progressDialog;
    AsyncTask downloadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ratingDialog = new EasyRatingDialog(this);

        // load the saved language from preferences
        languagePrefs = new LanguagePrefs(context);
        // Read before the layout is inflated, so setLocale can act on the inflated views.
        String language = languagePrefs.getLanguage();
        // Applied before setContentView, so it affects the inflated views as well as strings read
        // from resources later, such as the toast texts.
        setLocale(language);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_snack_video);

        videoFetcher = ApiClient.getInstance(context);
        // fetchVideo calls this again before each request, so the folder is also checked right
        // before a download.
        AppUtils.createFileFolder();
        setupListeners();

        bottomBannerView = binding.bannerView;
        AdManager.loadDefaultBannerAd(context, bottomBannerView);

        topBannerView = binding.topBannerView;
        AdManager.loadAppsTopBannerAd(context, topBannerView);

        AdManager.showNativeAd(context, binding.howToLayout.frameLayout);

        // Loads the first interstitial; until isReady reports true, the download button and back
        // press act at once.
        loadInterstitialAd();
        setupProgressDialog();
        // Must stay matched with the unregisterReceiver call in onDestroy, because the same shared
        // receiver object is passed to both.
        registerReceiver(AppUtils.downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * targetKeyword filters both the pasted text and the link accepted by fetchVideo. packageName
     * is the app opened from openAppLayout.
     */
    private String targetKeyword = "dubsmash";
    private String packageName = "com.mobilemotion.dubsmash";

    private void setupListeners() {
        // Fetched for the paste button here; onResume fetches it again before its delayed paste.
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The back control goes through the ad gate in onBackPressed.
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
        // The header icon and app name are set in code: Glide loads the drawable into appIcon, and
        // appNameText gets the string resource.
        Glide.with(context).load(R.drawable.dubsmash).into(binding.appIcon);
        binding.appNameText.setText(R.string.dubsmash_app_name);
        // Empty text shows enter_url, and text that Patterns.WEB_URL rejects shows
        // enter_valid_url. Only text that passes both checks goes on, either straight to
        // fetchVideo or behind the ad through downloadAfterAd. For example, "hello" fails the
        // pattern and no request is made.
        binding.downloadButton.setOnClickListener(v -> {
            String url = binding.editText.getText().toString();
            if (url.equals("")) {
                AppUtils.showToast(context, getResources().getString(R.string.enter_url));
            } else if (!Patterns.WEB_URL.matcher(url).matches()) {
                AppUtils.showToast(context, getResources().getString(R.string.enter_valid_url));
            } else {
                try {
                    // No ready ad means no wait. When one is ready, the fetch runs later from
                    // onAdClose or onShowFail, not here.
                    if (interstitialHandler == null || !interstitialHandler.isReady()) {
                        fetchVideo();
                    } else {
                        downloadAfterAd = true;
                        interstitialHandler.show();
                    }
                } catch (Exception e) {
                }
            }
            // Reached on every tap, whether or not the input passed the checks.
            ratingDialog.g();
        });

        binding.pasteText.setOnClickListener(v -> loadSharedUrl());

        binding.openAppLayout.setOnClickListener(v -> AppUtils.openApp(context, packageName));
    }

    /**
     * Reads editText again instead of taking a URL argument, so a fetch deferred behind the ad
     * uses the field's text at the moment the ad ends. Text without targetKeyword gets a toast and
     * no request.
     */
    private void fetchVideo() {
        try {
            AppUtils.createFileFolder();
            String url = binding.editText.getText().toString();
            if (url.contains(targetKeyword)) {
                // Shown here and once more in requestVideo; onNext, onError, onComplete and the
                // no-network branch each hide it.
                AppUtils.showProgressDialog(context);
                requestVideo(url);
            } else {
                AppUtils.showToast(context, getResources().getString(R.string.enter_valid_url));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the "CopyIntent" extra when it is non-empty, otherwise the first clipboard item. The
     * field is filled only when the text contains targetKeyword, and otherwise keeps its text.
     */
    private void loadSharedUrl() {
        try {
            String url = getIntent().getStringExtra("CopyIntent");
            if (url.equals("")) {
                // paste url from clipboard
                if (clipboardManager.hasPrimaryClip()) {
                    if (!(clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain"))) {
                        // clipboard item is not typed as plain text
                        String text = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
                        if (text.contains(targetKeyword)) {
                            lastUrl = text;
                            // The first URL extractUrls finds replaces the surrounding text. If it
                            // finds none, the whole text is put in the field, so "watch <link>
                            // now" becomes "<link>".
                            ArrayList<String> list = AppUtils.extractUrls(text);
                            if (list.size() > 0) {
                                lastUrl = list.get(0);
                            }
                            binding.editText.setText(lastUrl);
                        }
                    } else {
                        // clipboard item is plain text
                        ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                        String url2 = item.getText().toString();
                        if (url2.contains(targetKeyword)) {
                            lastUrl = url2;
                            ArrayList<String> list = AppUtils.extractUrls(url2);
                            if (list.size() > 0) {
                                lastUrl = list.get(0);
                            }
                            binding.editText.setText(lastUrl);
                        }
                    }
                }
            } else {
                // paste url text from intent
                if (url.contains(targetKeyword)) {
                    lastUrl = url;
                    ArrayList<String> list = AppUtils.extractUrls(url);
                    if (list.size() > 0) {
                        lastUrl = list.get(0);
                    }
                    binding.editText.setText(lastUrl);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks connectivity through a new AppUtils instance, then hands requestCallback to
     * fetchPage, which reports through onNext, onError and onComplete. With no network, the dialog
     * fetchVideo opened is hidden and no_net_conn is shown.
     */
    private void requestVideo(String link) {
        try {
            AppUtils appUtils = new AppUtils(context);
            if (appUtils.isNetworkAvailable()) {
                if (videoFetcher != null) {
                    AppUtils.showProgressDialog(context);
                    videoFetcher.fetchPage(requestCallback, link);
                }
            } else {
                AppUtils.hideProgressDialog(context);
                AppUtils.showToast(context, getResources().getString(R.string.no_net_conn));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One observer kept in a field and given to fetchPage by requestVideo; it reaches the screen
     * through binding and context.
     */
    private DisposableObserver<ResponseBody> requestCallback = new DisposableObserver<ResponseBody>() {

        @Override
        public void onNext(ResponseBody response) {
            try {
                AppUtils.hideProgressDialog(context);
                // response.string() reads the full body, and Jsoup parses it as an HTML document.
                String htmlString = response.string();
                org.jsoup.nodes.Document doc = Jsoup.parse(htmlString);
                // Takes the src attribute of the first video element. A page with no video element
                // makes first() give null, the attr call throws, and the catch below hides the
                // dialog and shows no_media_on_tweet.
                String videoUrl = doc.select("video").first().attr("src");
                // Saves into AppUtils.dubsmashDirectory under the generateFileName name. The field
                // is cleared only when startDownload returns without throwing, so on failure the
                // link stays for a retry.
                AppUtils.startDownload(videoUrl, AppUtils.dubsmashDirectory, context, generateFileName(videoUrl));
                binding.editText.setText("");
            } catch (Exception e) {
                // Hides the dialog again in case the exception came before the hide at the top of
                // the try.
                AppUtils.hideProgressDialog(context);
                e.printStackTrace();
                AppUtils.showToast(context, getResources().getString(R.string.no_media_on_tweet));
            }
        }

        @Override
        public void onError(Throwable t) {
            AppUtils.hideProgressDialog(context);
            t.printStackTrace();
            AppUtils.showToast(context, getResources().getString(R.string.download_failed));
        }

        @Override
        public void onComplete() {
            AppUtils.hideProgressDialog(context);
            ratingDialog.m();
        }
    };

    /**
     * Written only by loadSharedUrl; the fetch path reads editText, not this field.
     */
    String lastUrl = "";

    @Override
    protected void onResume() {
        super.onResume();
        // Reassigned on every resume, along with clipboardManager, before the delayed
        // loadSharedUrl uses them.
        context = this;
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            // Runs loadSharedUrl half a second after every resume, so returning here pastes a
            // matching link from the extra or the clipboard over what was typed.
            binding.openAppLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadSharedUrl();
                }
            }, 500);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * finishAfterAd comes from onBackPressed and makes the listener finish the activity.
     * downloadAfterAd comes from the download button and makes it call fetchVideo, after which it
     * is cleared.
     */
    boolean finishAfterAd = false;
    boolean downloadAfterAd = false;


    /**
     * Creates a handler from the two placement string resources, attaches a listener and calls
     * load. Most callbacks only log; onAdClose and onShowFail act on the pending flags.
     */
    public void loadInterstitialAd() {
        interstitialHandler = new MBNewInterstitialHandler(this, getString(R.string.fb_placement_interstitial_id), getString(R.string.fb_placement_interstitial_id_unitid));
        interstitialHandler.setInterstitialVideoListener(new NewInterstitialListener() {
            @Override
            public void onResourceLoadSuccess(MBridgeIds ids) {
                Log.e("ContentValues", "onResourceLoadSuccess: " + Thread.currentThread() + " " + ids.toString());
            }

            @Override
            public void onResourceLoadFail(MBridgeIds ids, String errorMsg) {
                Log.e("ContentValues", "onResourceLoadFail errorMsg: " + errorMsg + " " + ids.toString());
            }

            @Override
            public void onAdShow(MBridgeIds ids) {
                Log.e("ContentValues", "onAdShow: " + ids.toString());
            }

            @Override
            public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {
                Log.e("ContentValues", "onAdClose: isCompleteView：" + rewardInfo.isCompleteView() + " " + ids.toString());
                // the ad was shown either on leaving the screen or before a pending download
                if (finishAfterAd) {
                    finish();
                    // Returns before loadInterstitialAd, so a finishing screen requests no further
                    // ad.
                    return;
                } else if (downloadAfterAd) {
                    fetchVideo();
                    downloadAfterAd = false;
                }

                // Only a close that does not finish the screen reaches this, and it swaps in a new
                // handler for the next download or back press.
                loadInterstitialAd();
            }

            @Override
            public void onShowFail(MBridgeIds ids, String errorMsg) {
                // Runs the waiting action without a shown ad. Unlike onAdClose, this path does not
                // call loadInterstitialAd.
                Log.e("ContentValues", "onShowFail: " + errorMsg + " " + ids.toString());
                // The ad did not show: what waited for its close runs now.
                if (finishAfterAd) {
                    finish();
                } else if (downloadAfterAd) {
                    fetchVideo();
                    downloadAfterAd = false;
                }
            }

            @Override
            public void onVideoComplete(MBridgeIds ids) {
                Log.e("ContentValues", "onVideoComplete: " + ids.toString());
            }

            @Override
            public void onAdClicked(MBridgeIds ids) {
                Log.e("ContentValues", "onAdClicked: " + ids.toString());
            }

            @Override
            public void onLoadCampaignSuccess(MBridgeIds ids) {
                Log.e("ContentValues", "onLoadCampaignSuccess: " + Thread.currentThread() + " " + ids.toString());
            }

            @Override
            public void onEndcardShow(MBridgeIds ids) {
                Log.e("ContentValues", "onEndcardShow: " + ids.toString());
            }

            @Override
            public void onAdCloseWithNIReward(MBridgeIds ids, RewardInfo rewardInfo) {
                Log.e("ContentValues", "onAdCloseWithNIReward: " + ids.toString() + "  " + rewardInfo.toString());
                Log.e("ContentValues", rewardInfo.isCompleteView() ? "Video playback/playable is complete." : "Video playback/playable is not complete.");
            }
        });
        interstitialHandler.load();
    }

    /**
     * Ignores videoUrl and names the file from System.currentTimeMillis plus ".mp4"; at 2500 ms
     * the name is "2500.mp4".
     */
    public String generateFileName(String videoUrl) {
        return System.currentTimeMillis() + ".mp4";
    }

    /**
     * Builds a Locale from the saved language code and writes it into this activity's resource
     * configuration. A saved "de", for example, makes later string lookups use German resources
     * where they exist.
     */
    public void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Called at the end of onCreate. The dialog uses a determinate horizontal bar and cannot be
     * dismissed by back or outside taps, so Cancel is its only exit.
     */
    void setupProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(getResources().getString(R.string.downloadin_video));
        // Sets the dialog window background to a fixed color.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFD4D9D0")));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                progressDialog.dismiss();
                // The progress reset and task cancel run only when downloadTask has been assigned;
                // otherwise Cancel only dismisses the dialog.
                if (downloadTask != null) {
                    progressDialog.setProgress(0);
                    downloadTask.cancel(true);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        try {
            if (interstitialHandler == null || !interstitialHandler.isReady()) {
                finish();
            } else {
                finishAfterAd = true;
                interstitialHandler.show();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        // The superclass call comes first here, then both banners are released and the receiver
        // from onCreate is unregistered.
        super.onDestroy();
        if (bottomBannerView != null) {
            bottomBannerView.release();
        }
        if (topBannerView != null) {
            topBannerView.release();
        }
        unregisterReceiver(AppUtils.downloadCompleteReceiver);
    }
}
