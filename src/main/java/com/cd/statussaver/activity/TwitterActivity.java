/*
 * Downloads the media of a tweet. The link comes from the CopyIntent extra or the clipboard when
 * the screen resumes, or the user types it. The download button checks the link, takes the numeric
 * id from its path and sends that id to a fixed remote endpoint through ApiClient. The reply
 * reaches fetchCallback, which picks one file URL from the returned items, names it with
 * buildFileName and hands both to AppUtils.startDownload for the Twitter folder. Banner, native
 * and interstitial ads load alongside, and the download-complete receiver registered in onCreate
 * is unregistered in onDestroy.
 */
package com.cd.statussaver.activity;

import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipDescription;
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
import com.cd.statussaver.model.MediaIdResponse;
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

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * Screen that takes a tweet link from an intent extra, the clipboard or typing, asks a remote
 * service for its media and passes the chosen file URL to AppUtils.startDownload.
 */
public class TwitterActivity extends AppCompatActivity {
    /**
     * Bound in onCreate; every view access goes through it, so no method here may run before
     * setContentView.
     */
    private DownloadBaseBinding binding;
    /**
     * Set to this in onCreate and again in onResume, and used as the Context for AppUtils calls,
     * dialogs and toasts.
     */
    TwitterActivity activity;
    ApiClient mediaRepository;
    /**
     * Written by onNext with the URL that is handed to the download, from the first item for
     * images and from the last item otherwise.
     */
    private String mediaUrl;
    /**
     * Fetched in setupClickListeners and again on each resume; pasteTweetUrl reads the primary
     * clip through it.
     */
    private ClipboardManager clipboardManager;
    private com.github.fernandodev.easyratingdialog.library.EasyRatingDialog ratingDialog;
    LanguagePrefs languageHelper;
    /**
     * Created once by loadInterstitial from onCreate; showInterstitial shows it only when it
     * reports ready, so a click before the ad has loaded just skips the ad.
     */
    private MBNewInterstitialHandler interstitialHandler;
    private MBBannerView bottomBanner, topBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        ratingDialog = new com.github.fernandodev.easyratingdialog.library.EasyRatingDialog(this);
        languageHelper = new LanguagePrefs(activity);
        // Runs before setContentView, so the inflated views and the strings looked up later, such
        // as the toast messages, follow this language.
        setLocale(languageHelper.getLanguage());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_twitter);
        mediaRepository = ApiClient.getInstance(activity);
        // The download folder exists before any download can be requested; downloadTweet creates
        // it again before each request.
        AppUtils.createFileFolder();
        setupClickListeners();
        bottomBanner = binding.bannerView;
        AdManager.loadDefaultBannerAd(activity, bottomBanner);
        topBanner = binding.topBannerView;
        AdManager.loadAppsTopBannerAd(activity, topBanner);
        AdManager.showNativeAd(activity, binding.howToInclude.frameLayout);

        loadInterstitial();

        // Paired with the unregisterReceiver in onDestroy; the receiver is a static field of
        // AppUtils, so registering and unregistering must stay matched per activity.
        registerReceiver(AppUtils.downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public void onDestroy() {
        // Banners are released before super.onDestroy, and the receiver registered in onCreate is
        // removed after it.
        if (bottomBanner != null) {
            bottomBanner.release();
        }
        if (topBanner != null) {
            topBanner.release();
        }
        super.onDestroy();
        unregisterReceiver(AppUtils.downloadCompleteReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        activity = this;
        clipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            // Delayed so the clipboard is read after the window has gained focus; from Android 10
            // only the focused app may read the clipboard. This runs on every resume, so coming
            // back to this screen replaces what was typed with a twitter.com link, if there is one.
            binding.topLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pasteTweetUrl();
                }
            }, 500);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Runs after the click handler has shown the progress dialog, so each branch that does not
     * reach fetchMedia hides it again. new URL needs a scheme: "twitter.com/a/status/1" passes the
     * WEB_URL check on the click but throws MalformedURLException here and gets the
     * enter_valid_url toast.
     */
    private void downloadTweet() {
        try {
            AppUtils.createFileFolder();
            URL mURL = new URL(binding.linkInput.getText().toString());
            // A substring test on the host, so "mobile.twitter.com" is accepted as well as
            // "twitter.com".
            if (mURL.getHost().contains("twitter.com")) {
                Long tweetId = parseTweetId(binding.linkInput.getText().toString());
                // A link without a numeric sixth segment gives null here, and is refused like a
                // link to another site.
                if (tweetId != null) {
                    fetchMedia(String.valueOf(tweetId));
                } else {
                    AppUtils.hideProgressDialog(activity);
                    AppUtils.showToast(activity, getResources().getString(R.string.enter_valid_url));
                }
            } else {
                AppUtils.hideProgressDialog(activity);
                AppUtils.showToast(activity, getResources().getString(R.string.enter_valid_url));
            }
        } catch (MalformedURLException e) {
            AppUtils.hideProgressDialog(activity);
            AppUtils.showToast(activity, getResources().getString(R.string.enter_valid_url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-empty CopyIntent extra takes priority, and only an empty extra falls back to the
     * clipboard. Only the first clip item is checked, and text is taken only if it contains
     * "twitter.com". A source that does not match leaves the field as it was. Exceptions are only
     * logged.
     */
    private void pasteTweetUrl() {
        try {
            String intentURL = getIntent().getStringExtra("CopyIntent");
            if (intentURL.equals("")) {
                if (clipboardManager.hasPrimaryClip()) {
                    // Both branches read the first item's text and test it the same way; the MIME
                    // check only changes how that text is fetched.
                    if (clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                        ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                        if (item.getText().toString().contains("twitter.com"))
                            binding.linkInput.setText(item.getText().toString());
                    } else {
                        String link = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
                        if (link.contains("twitter.com"))
                            binding.linkInput.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                    }
                }
            } else if (intentURL.contains("twitter.com"))
                binding.linkInput.setText(intentURL);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Receives the tweet id as a decimal string from downloadTweet. When the network is up, the
     * request goes out through ApiClient with fetchCallback as the observer, and the callback
     * hides the dialog. When offline, the dialog shown by the click is hidden and no_net_conn is
     * shown.
     */
    private void fetchMedia(String tweetUrl) {
        try {
            if (new AppUtils(activity).isNetworkAvailable()) {
                if (mediaRepository != null) {
                    AppUtils.showProgressDialog(activity);
                    mediaRepository.requestMedia(fetchCallback, "https://twittervideodownloaderpro.com/twittervideodownloadv2/index.php", tweetUrl);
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
     * A single observer held in a field and passed to every requestMedia call. Each of its three
     * callbacks hides the progress dialog, so whichever one ends the request, the dialog goes
     * away.
     */
    private DisposableObserver<MediaIdResponse> fetchCallback = new DisposableObserver<MediaIdResponse>() {
        @Override
        public void onComplete() {
            AppUtils.hideProgressDialog(activity);
            ratingDialog.m();
        }

        @Override
        public void onError(Throwable e) {
            AppUtils.hideProgressDialog(activity);
            e.printStackTrace();
            AppUtils.showToast(activity, getResources().getString(R.string.download_failed));
        }

        @Override
        public void onNext(MediaIdResponse mediaIdResponse) {
            AppUtils.hideProgressDialog(activity);
            try {
                mediaUrl = mediaIdResponse.getItems().get(0).getUrl();

                if (mediaIdResponse.getItems().get(0).getType().equals("image")) {
                    AppUtils.startDownload(mediaUrl, AppUtils.twitterDirectory, activity, buildFileName(mediaUrl, "image"));
                    binding.linkInput.setText("");
                } else {
                    // For videos the last entry is used
                    mediaUrl = mediaIdResponse.getItems().get(mediaIdResponse.getItems().size() - 1).getUrl();
                    AppUtils.startDownload(mediaUrl, AppUtils.twitterDirectory, activity, buildFileName(mediaUrl, "mp4"));
                    binding.linkInput.setText("");
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                AppUtils.showToast(activity, getResources().getString(R.string.no_media_on_tweet));
            }
        }
    };

    private Long parseTweetId(String tweetUrl) {
        try {
            // The id is the sixth "/"-separated part of a status URL, without the query string
            String parts[] = tweetUrl.split("\\/");
            String id = parts[5].split("\\?")[0];
            return Long.parseLong(id);
        } catch (Exception e) {
            Log.d("TAG", "getTweetId: " + e.getLocalizedMessage());
        }
        return null;
    }

    /**
     * Called from onCreate once binding exists. The download click checks in order: empty text
     * gives enter_url, and text that is not a web URL gives enter_valid_url. Otherwise the
     * progress dialog is shown, downloadTweet runs, and then the interstitial is shown if ready,
     * whether or not downloadTweet accepted the link.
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
            String url = binding.linkInput.getText().toString();
            if (url.equals(""))
                AppUtils.showToast(activity, getResources().getString(R.string.enter_url));
            else {
                if (!Patterns.WEB_URL.matcher(url).matches()) {
                    AppUtils.showToast(activity, getResources().getString(R.string.enter_valid_url));
                } else {
                    AppUtils.showProgressDialog(activity);
                    downloadTweet();
                    showInterstitial();
                }
            }
            // Runs after whichever branch the click took.
            ratingDialog.g();
        });

        binding.pasteText.setOnClickListener(v -> pasteTweetUrl());

        binding.openAppLayout.setOnClickListener(v -> AppUtils.openApp(activity, "com.twitter.android"));
    }

    /**
     * Does nothing when the handler is missing or not loaded. By the time this runs the media
     * request has already been sent, so the ad does not hold it back.
     */
    private void showInterstitial() {
        if (interstitialHandler != null && interstitialHandler.isReady()) {
            interstitialHandler.show();
        }
    }

    /**
     * Builds the handler from two string resources, attaches a listener whose callbacks only log,
     * and starts loading.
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
            }

            @Override
            public void onAdClicked(MBridgeIds mBridgeIds) {
                Log.e("ContentValues", "onAdClicked: " + mBridgeIds.toString());
            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo info) {
                Log.e("ContentValues", "onAdClose: isCompleteView：" + info.isCompleteView() + " " + mBridgeIds.toString());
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

    public String buildFileName(String url, String type) {
        if (type.equals("image")) {
            try {
                URL aURL = new URL(url);
                File file = new File(aURL.getPath());
                return "" + file.getName();
            } catch (MalformedURLException ex) {
                ex.printStackTrace();
            }
            return System.currentTimeMillis() + ".jpg";
        } else {
            try {
                URL aURL = new URL(url);
                File file = new File(aURL.getPath());
                return "" + file.getName();
            } catch (MalformedURLException ex) {
                ex.printStackTrace();
            }
            return System.currentTimeMillis() + ".mp4";
        }
    }

    /**
     * Sets lang as the language of the Resources configuration and applies it with
     * updateConfiguration, so later lookups through getResources use that language.
     */
    public void setLocale(String lang) {
        Locale locale = new Locale(lang);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        conf.locale = locale;
        resources.updateConfiguration(conf, dm);
    }
}
