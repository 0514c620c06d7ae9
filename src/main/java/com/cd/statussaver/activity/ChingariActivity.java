/*
 * Downloads a video from a pasted page link. The download button checks the text as a web URL and
 * may wait for an interstitial ad to close; then fetchVideo checks for the host substring and
 * requestVideo fetches the page through ApiClient. requestCallback parses the returned HTML with
 * Jsoup, takes the og:video meta content and passes it to AppUtils.startDownload with a time-based
 * file name. The flags finishAfterAd and downloadAfterAd hold the pending action while the ad
 * shows, and the interstitial listener resumes it on close or on a failed show. loadSharedUrl
 * fills the input from an intent extra or the clipboard, both from the paste button and after each
 * resume.
 */
package com.cd.statussaver.activity;

import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.cd.statussaver.api.ApiClient;
import com.cd.statussaver.databinding.DownloadBaseBinding;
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

public class ChingariActivity extends AppCompatActivity {

    /**
     * Data-bound view of activity_chingari; the listeners, loadSharedUrl and the response callback
     * all read or write linkInput through it.
     */
    DownloadBaseBinding binding;
    /**
     * Set to this in onCreate and again in onResume, and passed as the Context to the AppUtils and
     * AdManager helpers.
     */
    ChingariActivity context;
    LanguagePrefs languagePrefs;
    /**
     * Taken from ApiClient.getInstance; requestVideo skips the fetch when it is null.
     */
    ApiClient videoFetcher;
    private ClipboardManager clipboardManager;

    /**
     * Replaced by a fresh handler each time loadInterstitialAd runs, which happens in onCreate and
     * after every closed ad that does not finish the screen.
     */
    private MBNewInterstitialHandler interstitialHandler;
    private MBBannerView bottomBannerView;
    private MBBannerView topBannerView;
    private EasyRatingDialog ratingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context = this;
        ratingDialog = new EasyRatingDialog(this);

        // load the saved language from preferences
        languagePrefs = new LanguagePrefs(context);
        String language = languagePrefs.getLanguage();
        // Applied before setContentView, so it affects the inflated views as well as strings read
        // from resources later, such as the toast texts.
        setLocale(language);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chingari);

        videoFetcher = ApiClient.getInstance(context);
        // fetchVideo calls this again before each request, so the folder is also checked right
        // before a download.
        AppUtils.createFileFolder();
        setupListeners();

        bottomBannerView = binding.bannerView;
        AdManager.loadDefaultBannerAd(context, bottomBannerView);

        topBannerView = binding.topBannerView;
        AdManager.loadAppsTopBannerAd(context, topBannerView);

        AdManager.showNativeAd(context, binding.howToInclude.frameLayout);

        // Starts loading the first interstitial; the download button and back press show it only
        // once isReady reports true.
        loadInterstitialAd();
        // Paired with unregisterReceiver in onDestroy; while this activity lives, the shared
        // AppUtils receiver gets DownloadManager's completion broadcasts.
        registerReceiver(AppUtils.downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private void setupListeners() {
        // Fetched here for the paste button and fetched again in onResume before the delayed
        // paste.
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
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

        // Checks in order: empty text, then Patterns.WEB_URL. Only text that passes both reaches
        // fetchVideo, either at once or after the interstitial closes or fails to show. For
        // example, "abc" fails the second check and shows enter_valid_url.
        binding.downloadButton.setOnClickListener(v -> {
            String url = binding.linkInput.getText().toString();
            if (url.equals("")) {
                AppUtils.showToast(context, getResources().getString(R.string.enter_url));
            } else if (!Patterns.WEB_URL.matcher(url).matches()) {
                AppUtils.showToast(context, getResources().getString(R.string.enter_valid_url));
            } else {
                try {
                    // With no ready ad there is nothing to wait for, so the fetch starts now.
                    // Otherwise downloadAfterAd marks the fetch for the listener's onAdClose or
                    // onShowFail.
                    if (interstitialHandler == null || !interstitialHandler.isReady()) {
                        fetchVideo();
                    } else {
                        downloadAfterAd = true;
                        interstitialHandler.show();
                    }
                } catch (Exception e) {
                }
            }
            // Runs on every tap, whatever the checks above decided.
            ratingDialog.g();
        });

        binding.pasteText.setOnClickListener(v -> loadSharedUrl());

        binding.openAppLayout.setOnClickListener(v -> AppUtils.openApp(context, "io.chingari.app"));
    }

    /**
     * Reads the input field again instead of taking a URL argument, so a fetch deferred behind the
     * ad uses whatever the field holds when the ad ends. Text without the host substring gets a
     * toast and no request.
     */
    private void fetchVideo() {
        try {
            AppUtils.createFileFolder();
            String url = binding.linkInput.getText().toString();
            if (url.contains("chingari.io")) {
                // The dialog is shown here and again in requestVideo. onNext, onError, onComplete
                // and the no-network branch each hide it.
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
     * Fills the input from the "CopyIntent" extra when it is non-empty, otherwise from the first
     * clipboard item. The field is changed only when the text contains chingari.io, so a typed
     * link stays otherwise.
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
                        if (text.contains("chingari.io")) {
                            lastUrl = text;
                            // extractUrls picks URLs out of surrounding text, and the first one
                            // replaces the whole text. If it finds none, the full text goes into
                            // the field, so "see <link> now" becomes just "<link>".
                            ArrayList<String> list = AppUtils.extractUrls(text);
                            if (list.size() > 0) {
                                lastUrl = list.get(0);
                            }
                            binding.linkInput.setText(lastUrl);
                        }
                    } else {
                        // clipboard item is plain text
                        ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                        String url2 = item.getText().toString();
                        if (url2.contains("chingari.io")) {
                            lastUrl = url2;
                            ArrayList<String> list = AppUtils.extractUrls(url2);
                            if (list.size() > 0) {
                                lastUrl = list.get(0);
                            }
                            binding.linkInput.setText(lastUrl);
                        }
                    }
                }
            } else {
                // paste url text from intent
                if (url.contains("chingari.io")) {
                    lastUrl = url;
                    ArrayList<String> list = AppUtils.extractUrls(url);
                    if (list.size() > 0) {
                        lastUrl = list.get(0);
                    }
                    binding.linkInput.setText(lastUrl);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks connectivity through an AppUtils instance, then calls fetchPage with requestCallback
     * as the observer; results arrive in its onNext, onError and onComplete.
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
     * Kept in a field and passed to fetchPage by requestVideo; its methods reach the screen
     * through binding and context.
     */
    private DisposableObserver<ResponseBody> requestCallback = new DisposableObserver<ResponseBody>() {

        @Override
        public void onNext(ResponseBody response) {
            AppUtils.hideProgressDialog(context);
            try {
                // response.string() reads the whole body at once, and Jsoup parses it as HTML.
                String htmlString = response.string();
                org.jsoup.nodes.Document doc = Jsoup.parse(htmlString);
                // Takes the content of the first meta tag whose property is og:video. If the page
                // has none, first() gives null, the attr call throws, and the catch shows
                // no_media_on_tweet.
                String videoUrl = doc.select("meta[property=\"og:video\"]").first().attr("content");
                // Saves into AppUtils.chingariDirectory under the generateFileName name; the field
                // is cleared only if startDownload returns without throwing.
                AppUtils.startDownload(videoUrl, AppUtils.chingariDirectory, context, generateFileName(videoUrl));
                binding.linkInput.setText("");
            } catch (Exception e) {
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
     * Written only by loadSharedUrl; the fetch path reads the field's text, not this value.
     */
    String lastUrl = "";

    @Override
    protected void onResume() {
        super.onResume();
        // Reassigned on each resume, together with the clipboard manager, before the delayed paste
        // uses them.
        context = this;
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            // Runs loadSharedUrl half a second after every resume, so returning to the screen
            // pastes a chingari.io link from the extra or the clipboard over what was typed.
            binding.topLayout.postDelayed(new Runnable() {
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
     * finishAfterAd is set by onBackPressed and makes the ad listener finish the activity.
     * downloadAfterAd is set by the download button and makes the listener run fetchVideo, after
     * which it is reset.
     */
    boolean finishAfterAd = false;
    boolean downloadAfterAd = false;


    /**
     * Builds a new handler from the two placement string resources, attaches the listener and
     * starts loading. Most callbacks only log; onAdClose and onShowFail act on the pending flags.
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
                    // Returns before loadInterstitialAd, so no new ad is requested for a screen
                    // that is finishing.
                    return;
                } else if (downloadAfterAd) {
                    fetchVideo();
                    downloadAfterAd = false;
                }

                // A new handler replaces the used one after each close, so the next download or
                // back press can wait behind a fresh ad.
                loadInterstitialAd();
            }

            @Override
            public void onShowFail(MBridgeIds ids, String errorMsg) {
                // Unlike onAdClose, this path does not call loadInterstitialAd.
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
     * Ignores videoUrl and builds the name from System.currentTimeMillis plus ".mp4"; a call at
     * 1000 ms gives "1000.mp4".
     */
    public String generateFileName(String videoUrl) {
        return System.currentTimeMillis() + ".mp4";
    }

    /**
     * Builds a Locale from the stored language code and writes it into this activity's resource
     * configuration. A stored "fr", for example, makes later string lookups use French resources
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
        if (bottomBannerView != null) {
            bottomBannerView.release();
        }
        if (topBannerView != null) {
            topBannerView.release();
        }
        unregisterReceiver(AppUtils.downloadCompleteReceiver);
        super.onDestroy();
    }
}
