/*
 * Takes a Funimate link from the text field, the "CopyIntent" extra or the clipboard, downloads
 * that link's page through ApiClient, and reads the video address from the page's meta tags before
 * passing it to AppUtils.startDownload. The download button and the back button both check for a
 * loaded interstitial first; if one is ready they set downloadAfterAd or closeAfterAd, show the
 * ad, and the ad listener finishes the job in onAdClose or onShowFail. After each close a new ad
 * is loaded. onCreate must run setLocale before inflating the layout, and it registers the
 * download-complete receiver that onDestroy unregisters.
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

import com.bumptech.glide.Glide;
import com.cd.statussaver.api.ApiClient;
import com.cd.statussaver.databinding.BaseDetailBinding;
import com.cd.statussaver.util.AdManager;
import com.cd.statussaver.util.AppUtils;
import com.cd.statussaver.util.LanguagePrefs;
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
 * Screen that takes a Funimate link, fetches its page through ApiClient and passes the extracted
 * video URL to AppUtils.startDownload. An interstitial ad can sit in front of both the download and
 * leaving the screen.
 */
public class FunimateActivity extends AppCompatActivity {
    BaseDetailBinding binding;
    /**
     * Fetched in onCreate before setupViews. startDownload skips the fetch when this is null.
     */
    ApiClient videoDownloader;
    FunimateActivity activity;
    LanguagePrefs preferences;

    private MBNewInterstitialHandler interstitialAd;
    /**
     * Set by onBackPressed while an ad shows, so that onAdClose or onShowFail finishes the
     * activity once the ad is gone.
     */
    boolean closeAfterAd = false;
    /**
     * Set by the download button while an ad shows. The ad callbacks read it to run
     * downloadFromInput once and then clear it.
     */
    boolean downloadAfterAd = false;

    private MBBannerView bottomBanner;
    private MBBannerView topBanner;

    /**
     * Matched as a plain substring, both when accepting pasted text and when starting a download.
     */
    private String urlKeyword = "funimate";
    /**
     * Package that openAppLayout opens through AppUtils.openApp.
     */
    private String appPackage = "com.avcrbt.funimate";

    private ClipboardManager clipboardManager;
    /**
     * Receives the fetched page body. Every path through it hides the progress dialog that
     * startDownload showed.
     */
    private DisposableObserver<ResponseBody> downloadCallback = new DisposableObserver<ResponseBody>() {
        @Override
        public void onNext(ResponseBody r) {
            AppUtils.hideProgressDialog(activity);
            try {
                // Takes the content of the first meta tag whose property is twitter:player:stream.
                // If the page has no such tag, first() returns null and the call throws, so the
                // catch below shows the no-media toast instead of downloading.
                String url = Jsoup.parse(r.string()).select("meta[property=\"twitter:player:stream\"]").first().attr("content");
                AppUtils.startDownload(url, AppUtils.funimateDirectory, activity, generateFileName(url));
                // The input is cleared only after a download has been handed off, so a failed
                // parse leaves the link in place for another try.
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

        @Override
        public void onError(Throwable th) {
            AppUtils.hideProgressDialog(activity);
            th.printStackTrace();
            AppUtils.showToast(activity, getResources().getString(R.string.download_failed));
        }
    };
    private com.github.fernandodev.easyratingdialog.library.EasyRatingDialog ratingDialog;
    /**
     * Most recent link found by pasteUrlFromClipboard. When the pasted text contains a URL, this
     * holds the first URL from AppUtils.extractUrls; otherwise it holds the whole matched text.
     */
    String currentUrl = "";

    /**
     * Second check after the button's URL-pattern check. Any web URL passes the pattern, but only
     * text containing urlKeyword reaches startDownload; anything else gets the enter_valid_url
     * toast.
     */
    private void downloadFromInput() {
        try {
            AppUtils.createFileFolder();
            String link = binding.editText.getText().toString();
            if (link.contains(urlKeyword)) {
                AppUtils.showProgressDialog(activity);
                startDownload(link);
            } else {
                AppUtils.showToast(activity, getResources().getString(R.string.enter_valid_url));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Fills the input from the "CopyIntent" extra, or from the clipboard when the extra is empty
    private void pasteUrlFromClipboard() {
        try {
            String s = getIntent().getStringExtra("CopyIntent");
            if (!s.equals("")) {
                if (s.contains(urlKeyword)) {
                    currentUrl = s;
                    // For text such as "watch this funimate clip" followed by a link, the first
                    // extracted URL replaces the whole sentence. With no URL found, the full text
                    // stays.
                    ArrayList<String> result = AppUtils.extractUrls(s);
                    if (result.size() > 0) {
                        currentUrl = result.get(0);
                    }
                    binding.editText.setText(currentUrl);
                }
            } else {
                if (this.clipboardManager.hasPrimaryClip()) {
                    if (this.clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                        ClipData.Item item = this.clipboardManager.getPrimaryClip().getItemAt(0);
                        if (item.getText().toString().contains(urlKeyword)) {
                            currentUrl = item.getText().toString();
                            ArrayList<String> result = AppUtils.extractUrls(currentUrl);
                            if (result.size() > 0) {
                                currentUrl = result.get(0);
                            }
                            binding.editText.setText(currentUrl);
                        }
                    } else if (this.clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains(urlKeyword)) {
                        currentUrl = this.clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
                        ArrayList<String> result = AppUtils.extractUrls(currentUrl);
                        if (result.size() > 0) {
                            currentUrl = result.get(0);
                        }
                        binding.editText.setText(currentUrl);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks connectivity before fetching. Without a network it hides the dialog that
     * downloadFromInput opened and shows the no-connection toast. With a network the page request
     * goes to ApiClient, and the result comes back through downloadCallback.
     */
    private void startDownload(String link) {
        try {
            if (new AppUtils(this.activity).isNetworkAvailable()) {
                if (this.videoDownloader != null) {
                    AppUtils.showProgressDialog(this.activity);
                    this.videoDownloader.fetchPage(this.downloadCallback, link);
                    return;
                }
                return;
            }
            AppUtils.hideProgressDialog(this.activity);
            AppUtils.showToast(this.activity, getResources().getString(R.string.no_net_conn));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupViews() {
        clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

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

        Glide.with(activity).load(R.drawable.funimate).into(binding.appIcon);

        binding.appNameText.setText(R.string.funimate_app_name);
        // Validates in order: an empty field gets the enter_url toast, text that does not match
        // Patterns.WEB_URL gets enter_valid_url, and only a well-formed URL moves on to the ad or
        // the download.
        binding.downloadButton.setOnClickListener(view -> {
            String url = binding.editText.getText().toString();
            if (url.equals("")) {
                AppUtils.showToast(activity, getResources().getString(R.string.enter_url));
            } else if (!Patterns.WEB_URL.matcher(url).matches()) {
                AppUtils.showToast(activity, getResources().getString(R.string.enter_valid_url));
            } else {
                try {
                    // With a loaded ad, the download waits for onAdClose through downloadAfterAd.
                    // Otherwise it starts at once.
                    if (interstitialAd != null && interstitialAd.isReady()) {
                        downloadAfterAd = true;
                        interstitialAd.show();
                    } else {
                        downloadFromInput();
                    }
                } catch (Exception e) {
                }
            }
            ratingDialog.g();
        });

        binding.pasteText.setOnClickListener(v -> pasteUrlFromClipboard());
        // Opens the Funimate app by appPackage so the user can copy a link there. The link is
        // picked up from the clipboard when this screen resumes.
        binding.openAppLayout.setOnClickListener(view -> AppUtils.openApp(activity, appPackage));
    }

    /**
     * Builds a new handler each time it is called and starts load() right away, so isReady() can
     * become true before the user taps download or back. onAdClose calls this again after each
     * shown ad.
     */
    public void loadInterstitialAd() {
        interstitialAd = new MBNewInterstitialHandler(FunimateActivity.this, getString(R.string.fb_placement_interstitial_id), getString(R.string.fb_placement_interstitial_id_unitid));
        interstitialAd.setInterstitialVideoListener(new NewInterstitialListener() {
            @Override
            public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo nIRewardInfo) {
                Log.e("ContentValues", "onAdCloseWithNIReward: " + mBridgeIds.toString()
                        + "  " + nIRewardInfo.toString());
                if (nIRewardInfo.isCompleteView()) {
                    Log.e("ContentValues", "Video playback/playable is complete.");
                } else {
                    Log.e("ContentValues", "Video playback/playable is not complete.");
                }
            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo nIRewardInfo) {
                Log.e("ContentValues", "onAdClose: isCompleteView：" + nIRewardInfo.isCompleteView() + " " + mBridgeIds.toString());
                // finish or run the pending download that was waiting for the ad, then reload
                if (closeAfterAd) {
                    finish();
                    return;
                }
                if (downloadAfterAd) {
                    downloadFromInput();
                    downloadAfterAd = false;
                }
                loadInterstitialAd();
            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String errorMsg) {
                Log.e("ContentValues", "onShowFail: " + errorMsg + " " + mBridgeIds.toString());
                // The ad did not show: what waited for its close runs now.
                if (closeAfterAd) {
                    finish();
                } else if (downloadAfterAd) {
                    downloadFromInput();
                    downloadAfterAd = false;
                }
            }

            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                Log.e("ContentValues", "onAdShow: " + mBridgeIds.toString());
            }

            @Override
            public void onResourceLoadFail(MBridgeIds mBridgeIds, String errorMsg) {
                Log.e("ContentValues", "onResourceLoadFail errorMsg: " + errorMsg + " " + mBridgeIds.toString());
            }

            @Override
            public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
                Log.e("ContentValues", "onResourceLoadSuccess: " + Thread.currentThread() + " " + mBridgeIds.toString());
            }

            @Override
            public void onAdClicked(MBridgeIds mBridgeIds) {
                Log.e("ContentValues", "onAdClicked: " + mBridgeIds.toString());
            }

            @Override
            public void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {
                Log.e("ContentValues", "onLoadCampaignSuccess: " + Thread.currentThread() + " " + mBridgeIds.toString());

            }

            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {
                Log.e("ContentValues", "onVideoComplete: " + mBridgeIds.toString());
            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {
                Log.e("ContentValues", "onEndcardShow: " + mBridgeIds.toString());
            }
        });
        // preload resource
        interstitialAd.load();
    }


    /**
     * The name comes only from System.currentTimeMillis, so a clock reading of 1234 gives
     * "1234.mp4". Two downloads in the same millisecond would get the same name.
     */
    public String generateFileName(String url) {
        return System.currentTimeMillis() + ".mp4";
    }

    /**
     * Sets the locale on the activity's Resources configuration, so getString and any inflation
     * that follow use that language's strings.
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
            // With a ready ad the activity stays open until the ad listener sees closeAfterAd.
            // Without one it finishes at once. An exception here is swallowed, and the screen
            // stays open.
            if (interstitialAd != null && interstitialAd.isReady()) {
                closeAfterAd = true;
                interstitialAd.show();
            } else {
                finish();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = FunimateActivity.this;

        ratingDialog = new com.github.fernandodev.easyratingdialog.library.EasyRatingDialog(this);

        preferences = new LanguagePrefs(activity);
        // Must come before setContentView so the layout inflates with the saved language.
        setLocale(preferences.getLanguage());
        binding = DataBindingUtil.setContentView(FunimateActivity.this, R.layout.activity_snack_video);
        videoDownloader = ApiClient.getInstance(activity);
        AppUtils.createFileFolder();
        setupViews();

        bottomBanner = binding.bannerView;
        AdManager.loadDefaultBannerAd(activity, bottomBanner);
        topBanner = binding.topBannerView;
        AdManager.loadAppsTopBannerAd(activity, topBanner);
        AdManager.showNativeAd(activity, binding.howToLayout.frameLayout);
        loadInterstitialAd();
        // Paired with the unregisterReceiver call in onDestroy. Both use the same shared AppUtils
        // receiver instance.
        registerReceiver(AppUtils.downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public void onDestroy() {
        // Banners are released only if onCreate got far enough to assign them.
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
        activity = FunimateActivity.this;
        // Re-fetched on every resume, because pasteUrlFromClipboard reads this field.
        this.clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            // The read waits 500 ms after resume, because from Android 10 the clipboard is
            // readable only while the app has input focus, which arrives after onResume. It runs
            // on every return, and typed text is replaced only by a matching link.
            binding.topLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pasteUrlFromClipboard();
                }
            }, 500);
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
