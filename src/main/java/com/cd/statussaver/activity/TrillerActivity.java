/*
 * Lets the user paste a share link and saves the video found in the linked web page, with an
 * interstitial ad shown on download and on leaving the screen. A link reaches binding.editText
 * from the paste button, from the CopyIntent extra, or from the clipboard on each resume. The
 * download button checks it as a web URL, and downloadVideo checks it for keyword before
 * requestVideo strips hyphens and calls repository.fetchPage. The callback takes the src of the
 * page's first video element and passes it to AppUtils.startDownload. When an ad is ready,
 * finishAfterAd and downloadAfterAd record what to do once it closes or fails to show, and
 * loadInterstitial builds and loads the next ad.
 */
package com.cd.statussaver.activity;

import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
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

import com.bumptech.glide.Glide;
import com.cd.statussaver.api.ApiClient;
import com.cd.statussaver.databinding.BaseDetailBinding;
import com.cd.statussaver.util.AdManager;
import com.cd.statussaver.util.LanguagePrefs;
import com.cd.statussaver.util.AppUtils;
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

public class TrillerActivity extends AppCompatActivity {
    BaseDetailBinding binding;
    TrillerActivity activity;
    ApiClient repository;
    private ClipboardManager clipboardManager;
    private EasyRatingDialog ratingDialog;
    LanguagePrefs prefs;
    private MBNewInterstitialHandler interstitialHandler;
    private MBBannerView bottomBanner;
    private MBBannerView topBanner;
    /**
     * Set by onBackPressed when it shows an ad, after which the ad callbacks finish the screen
     * instead of reloading an ad. Nothing resets it, so once set it stays true.
     */
    boolean finishAfterAd = false;
    /**
     * Set when the download button shows an ad. It is cleared after the deferred downloadVideo
     * runs in onAdClose or onShowFail.
     */
    boolean downloadAfterAd = false;
    /**
     * Substring a link must contain, checked when pasting and again in downloadVideo. The test is
     * case-sensitive.
     */
    private String keyword = "triller";
    /**
     * Passed to AppUtils.openApp when the open-app layout is tapped.
     */
    private String domain = "co.triller.droid";
    /**
     * Last accepted pasted link, holding either the extracted URL or the whole text, and copied
     * into the field.
     */
    String lastLink = "";
    /**
     * Response handler passed to repository.fetchPage. Every override hides the progress
     * dialog first.
     */
    private DisposableObserver<ResponseBody> callback = new DisposableObserver<ResponseBody>() {
        @Override
        public void onError(Throwable t) {
            AppUtils.hideProgressDialog(activity);
            t.printStackTrace();
            AppUtils.showToast(activity, getResources().getString(R.string.download_failed));
        }

        @Override
        public void onNext(ResponseBody responseBody) {
            AppUtils.hideProgressDialog(activity);
            try {
                // Takes the src of the first video element. A page without one makes first()
                // return null, and the exception leads to the no-media toast in the catch.
                String link = Jsoup.parse(responseBody.string()).select("video").first().attr("src");
                // Protocol-relative source URLs get an explicit scheme
                if (link.startsWith("//")) link = "https:" + link;
                AppUtils.startDownload(link, AppUtils.trillerDirectory, activity, buildFileName(link));
                // Clearing the field means a repeat tap asks for a URL instead of fetching the
                // page again.
                binding.editText.setText("");
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showToast(activity, getResources().getString(R.string.no_media_on_tweet));
            }
        }

        @Override
        public void onComplete() {
            AppUtils.hideProgressDialog(activity);
            ratingDialog.m();
        }
    };


    /**
     * Called straight from the button, or later from onAdClose or onShowFail. It reads the field
     * when it runs, so text edited while the ad was showing is the text that gets fetched.
     */
    private void downloadVideo() {
        try {
            AppUtils.createFileFolder();
            String url = binding.editText.getText().toString();
            if (url.contains(keyword)) {
                AppUtils.showProgressDialog(activity);
                requestVideo(url);
            } else {
                AppUtils.showToast(activity, getResources().getString(R.string.enter_valid_url));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefers a non-empty "CopyIntent" extra over the clipboard. Text is used only if it contains
     * keyword. The first URL extracted from it wins, and the full text is kept when none is found.
     * Otherwise the field keeps its text.
     */
    private void pasteFromClipboard() {
        try {
            String intent = getIntent().getStringExtra("CopyIntent");
            // The extra must be present. A null from getStringExtra makes equals throw, and the
            // catch leaves the field unchanged.
            if (intent.equals("")) {
                if (clipboardManager.hasPrimaryClip()) {
                    String url;
                    // Both branches take the text of the first clip item and treat it the same
                    // way. Only the way the clip is fetched differs.
                    if (!clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                        url = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
                        if (url.contains(keyword)) {
                            lastLink = url;
                            // Text like "see <link> here" reduces to <link>. If extractUrls finds
                            // nothing, the whole text is kept.
                            ArrayList<String> urllist = AppUtils.extractUrls(lastLink);
                            if (urllist.size() > 0) {
                                lastLink = urllist.get(0);
                            }
                            binding.editText.setText(lastLink);
                        }
                    } else {
                        ClipData clip = clipboardManager.getPrimaryClip();
                        ClipData.Item item = clip.getItemAt(0);

                        url = item.getText().toString();
                        if (url.contains(keyword)) {
                            lastLink = url;
                            ArrayList<String> urllist = AppUtils.extractUrls(lastLink);
                            if (urllist.size() > 0) {
                                lastLink = urllist.get(0);
                            }
                            binding.editText.setText(lastLink);

                        }
                    }
                }
            } else {
                if (intent.contains(keyword)) {
                    lastLink = intent;
                    ArrayList<String> urllist = AppUtils.extractUrls(lastLink);
                    if (urllist.size() > 0) {
                        lastLink = urllist.get(0);
                    }
                    binding.editText.setText(lastLink);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestVideo(final String url) {
        try {
            AppUtils appUtils = new AppUtils(activity);
            if (appUtils.isNetworkAvailable()) {
                if (repository != null) {
                    AppUtils.showProgressDialog(activity);
                    // Every hyphen is removed before the fetch, so a path segment a-b-c becomes
                    // abc. The text in the field stays as it was entered.
                    String link = url.replace("-", "");
                    repository.fetchPage(callback, link);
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
     * Must run after binding is set in onCreate, since every listener here uses binding. It also
     * fetches the clipboard service that pasteFromClipboard reads.
     */
    private void setupViews() {
        clipboardManager = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });
        // The shared layout gets this screen's icon and title here.
        Glide.with(activity).load(R.drawable.triller).into(binding.appIcon);
        binding.appNameText.setText(R.string.triller_app_name);

        binding.downloadButton.setOnClickListener(v -> {

            String url = binding.editText.getText().toString();

            // Empty text gives the enter-URL toast, and text that Patterns.WEB_URL does not match
            // gives the invalid-URL toast. Only text that passes both goes on to the ad or the
            // download.
            if (url.equals("")) {
                AppUtils.showToast(activity, getResources().getString(R.string.enter_url));
            } else {
                // When an ad is ready the download is deferred to onAdClose through downloadAfterAd.
                // Otherwise it starts at once.
                if (Patterns.WEB_URL.matcher(url).matches()) {
                    try {
                        if (interstitialHandler != null && interstitialHandler.isReady()) {
                            downloadAfterAd = true;
                            interstitialHandler.show();
                        } else {
                            downloadVideo();
                        }
                    } catch (Exception e) {
                    }
                } else {
                    AppUtils.showToast(activity, getResources().getString(R.string.enter_valid_url));
                }
            }
            // Runs after every tap, before any download that was deferred to the ad's close.
            ratingDialog.g();
        });

        binding.pasteText.setOnClickListener(v -> {
            pasteFromClipboard();
        });
        binding.openAppLayout.setOnClickListener(v -> {
            AppUtils.openApp(activity, domain);
        });
    }

    /**
     * Replaces interstitialHandler with a new handler built from the two placement string
     * resources, attaches the listener, and starts loading. Callers show the ad only while isReady
     * reports true, so until loading is done, taps go straight to the download or to finish.
     */
    public void loadInterstitial() {
        interstitialHandler = new MBNewInterstitialHandler(this, getString(R.string.fb_placement_interstitial_id), getString(R.string.fb_placement_interstitial_id_unitid));
        interstitialHandler.setInterstitialVideoListener(new NewInterstitialListener() {
            @Override
            public void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {
                // The load, show and click callbacks only log, at error level under the tag
                // ContentValues. Readiness is checked through isReady rather than tracked here.
                Log.e("ContentValues", "onLoadCampaignSuccess: " + Thread.currentThread() + " " + mBridgeIds.toString());
            }

            @Override
            public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
                Log.e("ContentValues", "onResourceLoadSuccess: " + Thread.currentThread() + " " + mBridgeIds.toString());
            }

            @Override
            public void onResourceLoadFail(MBridgeIds mBridgeIds, String s) {
                Log.e("ContentValues", "onResourceLoadFail errorMsg: " + s + " " + mBridgeIds.toString());
            }

            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                Log.e("ContentValues", "onAdShow: " + mBridgeIds.toString());
            }

            @Override
            public void onAdClicked(MBridgeIds mBridgeIds) {
                Log.e("ContentValues", "onAdClicked: " + mBridgeIds.toString());
            }

            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {
                Log.e("ContentValues", "onVideoComplete: " + mBridgeIds.toString());
            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String s) {
                // No replacement ad is requested on this path, unlike in onAdClose.
                Log.e("ContentValues", "onShowFail: " + s + " " + mBridgeIds.toString());
                // The ad did not show: what waited for its close runs now.
                if (finishAfterAd) {
                    finish();
                } else if (downloadAfterAd) {
                    downloadVideo();
                    downloadAfterAd = false;
                }
            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                Log.e("ContentValues", "onAdClose: isCompleteView\uff1a" + rewardInfo.isCompleteView() + " " + mBridgeIds.toString());
                // finishAfterAd is checked first, so a pending back press wins over a pending
                // download and the screen finishes.
                if (finishAfterAd) {
                    finish();
                } else {
                    if (downloadAfterAd) {
                        // downloadAfterAd is cleared after downloadVideo, so one tap gives one
                        // download.
                        downloadVideo();
                        downloadAfterAd = false;
                    }
                    // Reloading happens only on this branch. After a pending back press the screen
                    // is finishing, so no new ad is requested.
                    loadInterstitial();
                }
            }

            @Override
            public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                Log.e("ContentValues", "onAdCloseWithNIReward: " + mBridgeIds.toString() + "  " + rewardInfo.toString());
                if (rewardInfo.isCompleteView()) {
                    Log.e("ContentValues", "Video playback/playable is complete.");
                } else {
                    Log.e("ContentValues", "Video playback/playable is not complete.");
                }
            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {
                Log.e("ContentValues", "onEndcardShow: " + mBridgeIds.toString());
            }
        });
        interstitialHandler.load();
    }

    /**
     * The argument is not used. The name is the current epoch milliseconds plus .mp4, so a reading
     * of 1234567 gives 1234567.mp4.
     */
    public String buildFileName(String original) {
        return System.currentTimeMillis() + ".mp4";
    }

    /**
     * Applies the saved language code to the activity's resources. It is called before
     * setContentView so that the layout inflates with strings in that language.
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
     * A ready ad is shown with finishAfterAd set, so onAdClose or onShowFail closes the screen
     * once the ad is gone. Without a ready ad the screen finishes at once. Exceptions from the ad
     * call are swallowed, and the screen then stays open.
     */
    @Override
    public void onBackPressed() {
        try {
            if (interstitialHandler != null && interstitialHandler.isReady()) {
                finishAfterAd = true;
                interstitialHandler.show();
            } else {
                finish();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity is used by the callback and the AppUtils calls, so it is set first.
        activity = TrillerActivity.this;
        ratingDialog = new EasyRatingDialog(this);
        prefs = new LanguagePrefs(activity);
        String languageToLoad = prefs.getLanguage();
        setLocale(languageToLoad);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_snack_video);
        // Must be set before any download tap, since requestVideo does nothing while repository is
        // null.
        repository = ApiClient.getInstance(activity);
        AppUtils.createFileFolder();
        setupViews();
        AdManager.loadDefaultBannerAd(activity, binding.bannerView);
        bottomBanner = binding.bannerView;
        AdManager.loadAppsTopBannerAd(activity, binding.topBannerView);
        topBanner = binding.topBannerView;
        AdManager.showNativeAd(activity, binding.howToLayout.frameLayout);
        // Starts loading the first interstitial after the views and listeners are in place. Until
        // it is ready, the download and back actions run without an ad.
        loadInterstitial();
        // Registered here and unregistered in onDestroy. The receiver is a static field of
        // AppUtils and is also registered by TrellActivity.
        registerReceiver(AppUtils.downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public void onDestroy() {
        // The banner references were captured in onCreate. The null checks cover a destroy that
        // happens before those lines ran.
        if (bottomBanner != null) bottomBanner.release();
        if (topBanner != null) topBanner.release();
        unregisterReceiver(AppUtils.downloadCompleteReceiver);
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        activity = TrillerActivity.this;
        // Refreshes the clipboard service that the delayed paste below will read.
        this.clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        try {
            // Posted on a view so it runs on the main thread 500 ms after resume. It repeats on
            // every resume and replaces the field with the current clipboard link, if any.
            binding.topLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pasteFromClipboard();
                }
            }, 500);
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
