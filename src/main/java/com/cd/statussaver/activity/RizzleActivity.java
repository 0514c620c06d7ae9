/*
 * Lets the user paste or type a post link and turns it into a saved video. A download click either
 * shows a ready interstitial ad, whose callbacks then call startDownload, or calls startDownload
 * at once. startDownload checks the keyword, shows the loader and calls fetchMedia, which passes
 * the shared fetchCallback observer to ApiClient.fetchPage. The observer parses the returned HTML
 * and passes the extracted address to AppUtils.startDownload. The flags closeRequested and
 * reloadAfterAd tell the ad callbacks what to do when the ad closes or fails to show. onResume
 * refills the field from the launch extra or the clipboard.
 */
package com.cd.statussaver.activity;

import static android.content.ContentValues.TAG;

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

import org.json.JSONObject;
import org.jsoup.Jsoup;

/**
 * Screen that takes a Rizzle post link, fetches the page and passes the video address from its
 * embedded JSON to AppUtils.startDownload. When an interstitial ad is loaded, it is shown before a
 * download starts and before the screen closes.
 */
public class RizzleActivity extends AppCompatActivity {
    BaseDetailBinding binding;
    /**
     * Set to this in onCreate and again in onResume; toasts, dialogs, ads and the anonymous
     * listeners and observer use it as their Context.
     */
    RizzleActivity activity;
    /**
     * Taken from ApiClient.getInstance in onCreate; fetchMedia sends no request while it is null.
     */
    ApiClient pageLoader;
    private ClipboardManager clipboardManager;
    private com.github.fernandodev.easyratingdialog.library.EasyRatingDialog ratingDialog;
    LanguagePrefs localeManager;
    private MBNewInterstitialHandler interstitialHandler;
    private MBBannerView bottomBannerView;
    private MBBannerView topBannerView;
    /**
     * Set by onBackPressed just before the ad is shown, so onAdClose and onShowFail call finish
     * instead of downloading or reloading. Nothing clears it afterwards.
     */
    boolean closeRequested = false;
    /**
     * Set by the download button when the ad is shown in place of an immediate download; whichever
     * ad callback fires runs startDownload once and then clears it.
     */
    boolean reloadAfterAd = false;
    /**
     * Substring that both pasteFromClipboard and startDownload test with contains, so it may
     * appear anywhere in the text, not only in the host name.
     */
    private String keyword = "rizzle";
    /**
     * Package name that the open-app button hands to AppUtils.openApp.
     */
    private String appPackage = "com.thesilverlabs.rumbl";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activity = this;
        ratingDialog = new com.github.fernandodev.easyratingdialog.library.EasyRatingDialog(this);

        localeManager = new LanguagePrefs(activity);
        // The saved language is applied before setContentView, so the layout is inflated with that
        // language's strings.
        setLocale(localeManager.getLanguage());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_snack_video);
        pageLoader = ApiClient.getInstance(activity);
        AppUtils.createFileFolder();
        setupListeners();
        bottomBannerView = binding.bannerView;
        AdManager.loadDefaultBannerAd(activity, bottomBannerView);
        topBannerView = binding.topBannerView;
        AdManager.loadAppsTopBannerAd(activity, topBannerView);
        AdManager.showNativeAd(activity, binding.howToLayout.frameLayout);
        // Starts the first ad load. Until it completes, isReady is false, so early clicks download
        // at once and back presses finish directly.
        loadInterstitialAd();

        // Registered here and unregistered in onDestroy. The two calls must stay paired, because
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        registerReceiver(AppUtils.downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private void setupListeners() {


        // Fetched here so the paste button works right after onCreate; onResume fetches it again.
        clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Goes through onBackPressed, so the back button also shows a ready interstitial
                // before the screen closes.
                onBackPressed();
            }
        });

        binding.infoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            }
        });

        com.bumptech.glide.Glide.with(activity).load(R.drawable.rizzle).into(binding.appIcon);

        binding.appNameText.setText(R.string.rizzle_app_name);
        // Checks run in order: empty text first, then Patterns.WEB_URL, which must match the whole
        // field. A link with words around it is refused here.
        binding.downloadButton.setOnClickListener(view -> {
            String url = binding.editText.getText().toString();
            if (url.equals("")) {
                AppUtils.showToast(activity, getResources().getString(R.string.enter_url));
            } else if (!Patterns.WEB_URL.matcher(url).matches()) {
                AppUtils.showToast(activity, getResources().getString(R.string.enter_valid_url));
            } else {
                try {
                    // With a ready ad the download waits. reloadAfterAd tells onAdClose or
                    // onShowFail to call startDownload, so nothing is fetched until the ad is
                    // gone.
                    if (interstitialHandler != null && interstitialHandler.isReady()) {
                        reloadAfterAd = true;
                        interstitialHandler.show();
                    } else {
                        startDownload();
                    }
                } catch (Exception exception) {
                }
            }
            // Runs after every click, whether or not the input passed the checks.
            ratingDialog.g();
        });
        binding.pasteText.setOnClickListener(view -> {
            pasteFromClipboard();
        });

        binding.openAppLayout.setOnClickListener(view -> {
            AppUtils.openApp(activity, appPackage);
        });
    }

    /**
     * Reads the field at call time. When it runs from an ad callback, it uses whatever text the
     * field holds once the ad ends. Text without the keyword gets the invalid-URL toast and no
     * request.
     */
    private void startDownload() {
        try {
            AppUtils.createFileFolder();
            String url = binding.editText.getText().toString();
            if (url.contains(keyword)) {
                AppUtils.showProgressDialog(activity);
                fetchMedia(url);
            } else {
                AppUtils.showToast(activity, getResources().getString(R.string.enter_valid_url));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Holds the last link that pasteFromClipboard wrote to the field. onNext declares a local of
     * the same name, so the address it downloads is not this field.
     */
    String mediaUrl = "";

    /**
     * Fills the field from the "CopyIntent" extra, and reads the clipboard only when that extra is
     * an empty string. Text without the keyword leaves the field as it was. If the extra is absent,
     * copyIntent is null and the exception lands in the catch, leaving the field unchanged.
     */
    private void pasteFromClipboard() {
        try {
            String copyIntent = getIntent().getStringExtra("CopyIntent");
            if (copyIntent.equals("")) {
                if (clipboardManager.hasPrimaryClip()) {
                    if (!clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                        if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains(keyword)) {
                            mediaUrl = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
                            // Example: clipboard text "look at <link>" yields a one-element list,
                            // so only the link goes into the field. When no URL is found, the
                            // whole text is kept.
                            ArrayList<String> list = AppUtils.extractUrls(mediaUrl);
                            if (list.size() > 0) {
                                mediaUrl = list.get(0);
                            }
                            binding.editText.setText(mediaUrl);
                        }
                    } else {
                        ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                        if (item.getText().toString().contains(keyword)) {
                            mediaUrl = item.getText().toString();
                            ArrayList<String> list = AppUtils.extractUrls(mediaUrl);
                            if (list.size() > 0) {
                                mediaUrl = list.get(0);
                            }
                            binding.editText.setText(mediaUrl);
                        }
                    }

                }
            } else if (copyIntent.contains(keyword)) {
                mediaUrl = copyIntent;
                ArrayList<String> list = AppUtils.extractUrls(mediaUrl);
                if (list.size() > 0) {
                    mediaUrl = list.get(0);
                }
                binding.editText.setText(mediaUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a new handler on each call and replaces the field. The listener reads closeRequested
     * and reloadAfterAd when a callback fires, not when the listener is created.
     */
    public void loadInterstitialAd() {
        interstitialHandler = new MBNewInterstitialHandler(this, getString(R.string.fb_placement_interstitial_id), getString(R.string.fb_placement_interstitial_id_unitid));
        interstitialHandler.setInterstitialVideoListener(new NewInterstitialListener() {
            @Override
            public void onResourceLoadSuccess(MBridgeIds ids) {
                Log.e(TAG, "onResourceLoadSuccess: " + Thread.currentThread() + " " + ids.toString());
            }

            @Override
            public void onResourceLoadFail(MBridgeIds ids, String errorMsg) {
                Log.e(TAG, "onResourceLoadFail errorMsg: " + errorMsg + " " + ids.toString());
            }

            @Override
            public void onLoadCampaignSuccess(MBridgeIds ids) {
                Log.e(TAG, "onLoadCampaignSuccess: " + Thread.currentThread() + " " + ids.toString());
            }

            @Override
            public void onVideoComplete(MBridgeIds ids) {
                Log.e(TAG, "onVideoComplete: " + ids.toString());
            }

            @Override
            public void onShowFail(MBridgeIds ids, String errorMsg) {
                Log.e(TAG, "onShowFail: " + errorMsg + " " + ids.toString());
                // The ad did not show: what waited for its close runs now.
                if (closeRequested) {
                    finish();
                } else if (reloadAfterAd) {
                    startDownload();
                    reloadAfterAd = false;
                }
            }

            @Override
            public void onEndcardShow(MBridgeIds ids) {
                Log.e(TAG, "onEndcardShow: " + ids.toString());
            }

            @Override
            public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {
                Log.e(TAG, "onAdClose: isCompleteView：" + rewardInfo.isCompleteView() + " " + ids.toString());
                if(closeRequested)
                {
                    finish();
                    return;
                }
                if(reloadAfterAd)
                {
                    startDownload();
                    reloadAfterAd = false;
                }
                // Reached only when the screen stays open. It creates and loads a fresh handler,
                // so a later click or back press can show another ad.
                loadInterstitialAd();
            }

            @Override
            public void onAdCloseWithNIReward(MBridgeIds ids, RewardInfo rewardInfo) {
                Log.e(TAG, "onAdCloseWithNIReward: " + ids.toString() + "  " + rewardInfo.toString());

                // Only logs whether the ad was viewed to the end; the flags are handled in
                // onAdClose.
                if (rewardInfo.isCompleteView()) {
                    Log.e(TAG, "Video playback/playable is complete.");
                } else {
                    Log.e(TAG, "Video playback/playable is not complete.");
                }
            }

            @Override
            public void onAdShow(MBridgeIds ids) {
                Log.e(TAG, "onAdShow: " + ids.toString());
            }

            @Override
            public void onAdClicked(MBridgeIds ids) {
                Log.e(TAG, "onAdClicked: " + ids.toString());
            }
        });
        interstitialHandler.load();

    }

    /**
     * The argument is not used. The name is the current clock in milliseconds plus ".mp4", so a
     * reading of 1234 gives "1234.mp4", and two calls in the same millisecond give the same name.
     */
    public String buildFileName(String mediaUrl) {
        long millis = System.currentTimeMillis();
        return "" + millis + ".mp4";
    }


    /**
     * One observer instance is passed to fetchPage for every request from this screen. Each of its
     * callbacks hides the loading indicator first.
     */
    private DisposableObserver<ResponseBody> fetchCallback = new DisposableObserver<ResponseBody>() {
        public void onComplete() {
            // Runs after onNext when the fetch succeeds.
            AppUtils.hideProgressDialog(activity);
            ratingDialog.m();
        }

        public void onNext(ResponseBody body) {
            AppUtils.hideProgressDialog(activity);
            try {
                // The page embeds its data as JSON inside the __NEXT_DATA__ script tag
                String html = Jsoup.parse(body.string()).select("script[id=\"__NEXT_DATA__\"]").first().data();
                // An empty script body skips parsing and shows the no-media toast. A page without
                // the tag reaches the same toast through the catch, because first() then returns
                // null.
                if (!html.equals("")) {
                    JSONObject obj = new JSONObject(html);
                    JSONObject props = obj.getJSONObject("props");
                    // The address sits at props.pageProps.post.video.originalUrl. getJSONObject
                    // throws JSONException if any level is absent or not an object, which also
                    // ends in the no-media toast.
                    JSONObject post = props.getJSONObject("pageProps").getJSONObject("post");
                    JSONObject video = post.getJSONObject("video");
                    // String.valueOf turns a non-string value into its text form instead of
                    // throwing.
                    String mediaUrl = String.valueOf(video.get("originalUrl"));
                    // Saved under AppUtils.rizzleDirectory. The field is cleared only after the
                    // download has been handed off.
                    AppUtils.startDownload(mediaUrl, AppUtils.rizzleDirectory, activity, buildFileName(mediaUrl));
                    binding.editText.setText("");
                } else {
                    AppUtils.showToast(activity, getResources().getString(R.string.no_media_on_tweet));
                }

            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showToast(activity, getResources().getString(R.string.no_media_on_tweet));
            }
        }

        // Hides the loader and tells the user that the request failed.
        public void onError(Throwable th) {
            AppUtils.hideProgressDialog(activity);
            th.printStackTrace();
            AppUtils.showToast(activity, getResources().getString(R.string.download_failed));
        }
    };

    /**
     * Without a network the loader is hidden again and a toast is shown. With a null pageLoader
     * nothing is requested.
     */
    private void fetchMedia(String pageURL) {
        try {
            if (new AppUtils(activity).isNetworkAvailable()) {
                if (pageLoader != null) {
                    AppUtils.showProgressDialog(activity);
                    pageLoader.fetchPage(fetchCallback, pageURL);
                }
            } else {
                // Hides the loader that startDownload showed before calling here.
                AppUtils.hideProgressDialog(activity);
                AppUtils.showToast(activity, getResources().getString(R.string.no_net_conn));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Changes the locale on the app's Resources configuration in place, using lang as the language
     * with no country. Only resources loaded after this call use it.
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
            // While the ad shows, the screen stays open. The finish call comes later from
            // onAdClose or onShowFail, through closeRequested.
            if (interstitialHandler != null && interstitialHandler.isReady()) {
                closeRequested = true;
                interstitialHandler.show();
            } else
                finish();
        } catch (Exception exception) {
        }
    }

    /**
     * Releases both banner views and removes the receiver registered in onCreate before the
     * superclass tears the activity down.
     */
    @Override
    public void onDestroy() {
        if (bottomBannerView != null)
            bottomBannerView.release();
        if (topBannerView != null)
            topBannerView.release();
        unregisterReceiver(AppUtils.downloadCompleteReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        activity = this;
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        try {
            // Newer Android releases let only the focused app read the clipboard, and onResume can
            // run before the window has focus. The 500 ms delay runs the paste after that. Because
            // this runs on every resume, text typed before leaving the app is replaced by a
            // matching link.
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
