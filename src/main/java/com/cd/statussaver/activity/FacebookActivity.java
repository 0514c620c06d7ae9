/*
 * Takes a Facebook post link from a text field, the launching intent or the clipboard. It fetches
 * that page with Jsoup in a background task and passes the og:video meta URL to
 * AppUtils.startDownload, which saves into the Facebook folder. The download button and the back
 * key both try to show an interstitial first. The flags downloadAfterAd and closeAfterAd record
 * what should happen once the ad closes or fails to show, and the ad listener then runs
 * startDownload or finish. Banner and native ads load in onCreate, and a download-complete
 * receiver is registered there and unregistered in onDestroy.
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.cd.statussaver.api.ApiClient;
import com.cd.statussaver.databinding.FacebookBaseBinding;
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

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class FacebookActivity extends AppCompatActivity {

    private static final String TAG = "ContentValues";

    FacebookBaseBinding binding;
    /**
     * Holds this instance; onCreate and onResume set it, and it is the Context handed to the
     * AppUtils and AdManager helpers.
     */
    FacebookActivity activity;
    /**
     * Set from the og:video attribute in onPostExecute and reset to empty once the download is
     * queued; that empty value is then written back into the text field.
     */
    private String videoUrl;
    private ClipboardManager clipboardManager;
    LanguagePrefs languageManager;
    private EasyRatingDialog ratingDialog;
    private MBBannerView bottomBannerView, topBannerView;

    private MBNewInterstitialHandler interstitialHandler;
    /**
     * Set by onBackPressed when an ad is shown; onAdClose and onShowFail check it before
     * downloadAfterAd, so leaving wins over a pending download.
     */
    boolean closeAfterAd = false;
    // set when the download should start once the interstitial is closed
    boolean downloadAfterAd = false;

    /**
     * Reads the text box at call time, so a download deferred until after an ad uses the field's
     * current contents. A malformed URL, such as one without a scheme, gets the invalid-URL toast
     * and nothing is fetched.
     */
    private void startDownload() {
        try {
            AppUtils.createFileFolder();
            URL aURL = new URL(binding.etText.getText().toString());
            String host = aURL.getHost();
            Log.e("initViews: ", host);
            if (host.contains("facebook.com")) {
                // The progress dialog opened here is hidden at the start of
                // DownloadTask.onPostExecute, whatever the fetch returned.
                AppUtils.showProgressDialog(activity);
                new DownloadTask().execute(binding.etText.getText().toString());
            } else {
                AppUtils.showToast(activity, getResources().getString(R.string.enter_valid_url));
            }
        } catch (MalformedURLException e) {
            AppUtils.showToast(activity, getResources().getString(R.string.enter_valid_url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the field from the "CopyIntent" extra if that is non-empty, otherwise from the first
     * clipboard item. Text without "facebook.com" leaves the field as it was, and any exception is
     * logged.
     */
    private void fillUrlFromClipboard() {
        try {
            String shareUrl = getIntent().getStringExtra("CopyIntent");
            // If the extra is absent, this call throws and the catch below leaves the field
            // unchanged.
            if (shareUrl.equals("")) {

                if (clipboardManager.hasPrimaryClip()) {
                    // Both branches copy the first clip item's text only when it contains
                    // facebook.com; they differ only in whether the item is fetched once or twice.
                    if (!(clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))) {
                        if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("facebook.com")) {
                            binding.etText.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                        }
                    } else {
                        ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                        if (item.getText().toString().contains("facebook.com")) {
                            binding.etText.setText(item.getText().toString());
                        }
                    }
                }
            } else {
                if (shareUrl.contains("facebook.com")) {
                    binding.etText.setText(shareUrl);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListeners() {
        // The manager must be set before fillUrlFromClipboard runs; onResume fetches it again
        // before its delayed fill.
        clipboardManager = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);

        binding.imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.imInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Empty text gets the enter-URL toast, and text that fails Patterns.WEB_URL gets the
        // invalid-URL toast. A valid link either shows a ready interstitial with downloadAfterAd
        // set, so the listener starts the download later, or starts it at once.
        binding.loginBtn1.setOnClickListener(view -> {
            String url = binding.etText.getText().toString();
            if (url.equals("")) {
                AppUtils.showToast(activity, getResources().getString(R.string.enter_url));
            } else {
                if (!Patterns.WEB_URL.matcher(url).matches()) {
                    AppUtils.showToast(activity, getResources().getString(R.string.enter_valid_url));
                } else {
                    try {
                        if (interstitialHandler != null && interstitialHandler.isReady()) {
                            downloadAfterAd = true;
                            interstitialHandler.show();
                        } else {
                            startDownload();
                        }
                    } catch (Exception e) { }
                }
            }
            // Runs on every click, whichever branch above was taken.
            ratingDialog.g();
        });

        binding.tvPaste.setOnClickListener(view -> fillUrlFromClipboard());
        binding.LLOpenFacebbook.setOnClickListener(view -> AppUtils.openApp(activity, "com.facebook.katana"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        //rating
        ratingDialog = new EasyRatingDialog(FacebookActivity.this);
        languageManager = new LanguagePrefs(activity);
        // The locale is applied before setContentView, so the inflated layout and later getString
        // calls use the saved language.
        setLocale(languageManager.getLanguage());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_facebook);
        ApiClient.getInstance(activity);
        AppUtils.createFileFolder();
        setListeners();

        bottomBannerView = binding.mbBannerView;
        AdManager.loadBannerAd(activity,bottomBannerView);


        topBannerView =binding.mbBannerViewTop;
        AdManager.loadAppsTopBannerAd(activity,topBannerView);

        AdManager.showNativeAd(activity, binding.mainFrameContainer.frameLayout);


        // The interstitial is requested here so that isReady can already be true when the user
        // taps download or back.
        loadInterstitialAd();
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(AppUtils.downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Each call replaces interstitialHandler with a new handler and listener and starts loading;
     * onAdClose calls it again so that a later tap can show a fresh ad.
     */
    public void loadInterstitialAd() {
        interstitialHandler = new MBNewInterstitialHandler(this, getString(R.string.fb_placement_interstitial_id),
                getString(R.string.fb_placement_interstitial_id_unitid));

        interstitialHandler.setInterstitialVideoListener(new NewInterstitialListener() {
            @Override
            public void onResourceLoadSuccess(MBridgeIds ids) {
                Log.e(TAG, "onResourceLoadSuccess: " + Thread.currentThread() + " " + ids.toString());
            }

            @Override
            public void onResourceLoadFail(MBridgeIds ids, String s) {
                Log.e(TAG, "onResourceLoadFail errorMsg: " + s + " " + ids.toString());
            }

            @Override
            public void onAdShow(MBridgeIds ids) {
                Log.e(TAG, "onAdShow: " + ids.toString());
            }

            @Override
            public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {
                Log.e(TAG, "onAdClose: isCompleteView：" + rewardInfo.isCompleteView() + " " + ids.toString());

                // Leaving returns before the reload below, since the activity is finishing.
                if (closeAfterAd) {
                    finish();
                    return;
                } else if (downloadAfterAd) {
                    startDownload();
                    // Cleared after starting, so a later ad close with nothing pending starts no
                    // second download.
                    downloadAfterAd = false;
                }

                loadInterstitialAd();
            }

            @Override
            public void onShowFail(MBridgeIds ids, String s) {
                Log.e(TAG, "onShowFail: " + s + " " + ids.toString());
                // The ad did not show: what waited for its close runs now.
                if (closeAfterAd) {
                    finish();
                } else if (downloadAfterAd) {
                    startDownload();
                    downloadAfterAd = false;
                }
            }

            @Override
            public void onVideoComplete(MBridgeIds ids) {
                Log.e(TAG, "onVideoComplete: " + ids.toString());
            }

            @Override
            public void onEndcardShow(MBridgeIds ids) {
                Log.e(TAG, "onEndcardShow: " + ids.toString());
            }

            @Override
            public void onLoadCampaignSuccess(MBridgeIds ids) {
                Log.e(TAG, "onLoadCampaignSuccess: " + Thread.currentThread() + " " + ids.toString());
            }

            @Override
            public void onAdClicked(MBridgeIds ids) {
                Log.e(TAG, "onAdClicked: " + ids.toString());
            }

            @Override
            public void onAdCloseWithNIReward(MBridgeIds ids, RewardInfo rewardInfo) {
                Log.e(TAG, "onAdCloseWithNIReward: " + ids.toString() + "  " + rewardInfo.toString());
                if (rewardInfo.isCompleteView()) {
                    Log.e(TAG, "Video playback/playable is complete.");
                } else {
                    Log.e(TAG, "Video playback/playable is not complete.");
                }
            }
        });

        interstitialHandler.load();
    }

    /**
     * Fetches the page off the main thread in doInBackground and parses it on the main thread in
     * onPostExecute, carrying only the URL string in and the Jsoup Document out.
     */
    class DownloadTask extends AsyncTask<String, Void, Document> {

        Document document;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Document doInBackground(String... URL) {
            try {
                //return doc
                document = Jsoup.connect(URL[0]).get();

            } catch (IOException e) {
                e.printStackTrace();
                Log.d(TAG, "doInBackground: Error");
            }
            // An IOException leaves document null, and onPostExecute turns that into the no-media
            // toast through its NullPointerException catch.
            return document;
        }

        @Override
        protected void onPostExecute(Document document) {
            AppUtils.hideProgressDialog(activity);
            try {
                // Jsoup's first() returns null when the page has no og:video meta tag, so such a
                // page also lands in the catch and gets the toast.
                videoUrl = document.select("meta[property=\"og:video\"]").first().attr("content");
                Log.e("onPostExecute: ", videoUrl);
                if (!videoUrl.equals("")) {
                    try {
                        // The file name is derived from the video URL's path by buildFileName, and
                        // the file goes to the Facebook directory.
                        AppUtils.startDownload(videoUrl, AppUtils.facebookDirectory, FacebookActivity.this.activity, buildFileName(videoUrl));
                        videoUrl = "";
                        binding.etText.setText(videoUrl);
                        ratingDialog.m();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                AppUtils.showToast(activity, getResources().getString(R.string.no_media_on_tweet));
            }
        }
    }

    /**
     * A path ending in /v/abc.mp4 keeps abc.mp4, and a path ending in /v/clip becomes clip.mp4. A
     * path of just / gives an empty name, so the result is .mp4. A malformed URL gets the current
     * time in milliseconds plus .mp4. The query string is not part of getPath, so it never reaches
     * the name.
     */
    public String buildFileName(String urlLink) {
        String name = "";
        try {
            File file = new File(new URL(urlLink).getPath());
            // The path's own name usually ends in .mp4 already.
            name = file.getName().endsWith(".mp4") ? file.getName() : file.getName() + ".mp4";
        } catch (MalformedURLException e) {
            e.printStackTrace();
            name = System.currentTimeMillis() + ".mp4";
        }
        return name;
    }

    @Override
    public void onDestroy() {
        // Banners are released before super.onDestroy; the receiver registered in onCreate is
        // removed afterward.
        if (bottomBannerView != null) {
            bottomBannerView.release();
        }
        if (topBannerView != null) {
            topBannerView.release();
        }
        super.onDestroy();
        unregisterReceiver(AppUtils.downloadCompleteReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        activity = this;
        // Each return to the screen refills the field from the extra or the clipboard after 500
        // ms when they hold a facebook.com link; otherwise what was typed stays.
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            // Posting through a view runs the fill on the main thread 500 ms later, not during
            // onResume itself.
            binding.RLTopLayout.postDelayed(new Runnable() {
                public void run() {
                    fillUrlFromClipboard();
                }
            }, 500L);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // With a ready ad, back sets closeAfterAd, and the listener finishes the activity when
            // the ad closes or fails to show; otherwise the activity finishes at once.
            if (interstitialHandler != null && interstitialHandler.isReady()) {
                closeAfterAd = true;
                interstitialHandler.show();
            } else {
                finish();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Writes the locale into the shared Resources configuration through updateConfiguration, so
     * only resources loaded after this call use the new language.
     */
    public void setLocale(String localeName) {
        Locale myLocale = new Locale(localeName);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }
}
