/*
 * Turns a pasted or shared link into a saved video. The download button validates the text and,
 * when an interstitial ad is ready, waits until the ad closes or fails to show. startDownload
 * checks the site keyword, shows the loader and calls fetchMedia, which passes the shared
 * fetchCallback to ApiClient.fetchPage. onNext reads the Open Graph video address from the
 * returned HTML and hands it to AppUtils.startDownload, with a file name from buildFileName.
 * closeRequested and reloadAfterAd carry a pending back press or download into the ad callbacks,
 * and onResume refills the field from the launch extra or the clipboard.
 */
package com.cd.statussaver.activity;

import static android.content.ContentValues.TAG;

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

import com.cd.statussaver.api.ApiClient;
import com.cd.statussaver.databinding.EditTextLayoutBinding;
import com.cd.statussaver.util.AdManager;
import com.cd.statussaver.util.AppUtils;
import com.cd.statussaver.util.LanguagePrefs;
import com.github.fernandodev.easyratingdialog.library.EasyRatingDialog;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.prisha.allvideodownloader.R;

import io.reactivex.observers.DisposableObserver;
import okhttp3.ResponseBody;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Follows the same ad-gated flow as RizzleActivity, with two differences: it pastes the whole
 * matching text instead of the first extracted URL, and it names files after the URL path.
 */
public class RoposoActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate and onResume; the anonymous listeners, dialog and observer use it as
     * their Context.
     */
    RoposoActivity activity;
    /**
     * From ApiClient.getInstance in onCreate; fetchMedia issues no request while it is null.
     */
    ApiClient pageLoader;
    /**
     * Horizontal download dialog built by setupProgressDialog; users can close it only through its
     * Cancel button.
     */
    ProgressDialog progressDialog;
    LanguagePrefs localeManager;
    private ClipboardManager clipboardManager;
    /**
     * Cancelled by the dialog's Cancel button when it is non-null.
     */
    AsyncTask downloadTask;
    Pattern pattern = Pattern.compile("window\\.data \\s*=\\s*(\\{.+?\\});");
    EditTextLayoutBinding binding;
    private MBNewInterstitialHandler interstitialHandler;
    /**
     * Set by onBackPressed before the ad is shown, so onAdClose and onShowFail finish the screen
     * instead of downloading or loading another ad.
     */
    boolean closeRequested = false;
    /**
     * Set when a download click shows the ad; the ad callbacks then call startDownload once and
     * clear it.
     */
    boolean reloadAfterAd = false;

    private EasyRatingDialog ratingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        ratingDialog = new EasyRatingDialog(this);

        localeManager = new LanguagePrefs(activity);
        // The locale is applied before setContentView, so the inflated layout uses the saved
        // language.
        setLocale(localeManager.getLanguage());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_roposo);
        pageLoader = ApiClient.getInstance(activity);
        AppUtils.createFileFolder();
        setupListeners();

        AdManager.loadDefaultBannerAd(activity, binding.bannerView);
        AdManager.loadAppsTopBannerAd(activity, binding.topBannerView);
        AdManager.showNativeAd(activity, binding.layoutHowTo.frameLayout);
        // Until this first load completes, isReady is false, and clicks or back presses act at
        // once.
        loadInterstitialAd();

        setupProgressDialog();
        // Paired with unregisterReceiver in onDestroy, which throws IllegalArgumentException for a
        // receiver that was never registered.
        registerReceiver(AppUtils.downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

    }

    private void setupListeners() {

        clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        // imageInfo is the view that leaves the screen. It goes through onBackPressed, so a ready
        // ad is shown first.
        binding.imageInfo.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Clicks on imageBack do nothing.
        binding.imageBack.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
            }
        });

        // Checks run in order: empty text, then Patterns.WEB_URL, which must match the entire
        // field.
        binding.downloadButton.setOnClickListener(view -> {
            String url = binding.editText.getText().toString();
            if (url.equals("")) {
                AppUtils.showToast(activity, getResources().getString(R.string.enter_url));
            } else if (!Patterns.WEB_URL.matcher(url).matches()) {
                AppUtils.showToast(activity, getResources().getString(R.string.enter_valid_url));
            } else {
                try {
                    // A ready ad makes the download wait. reloadAfterAd makes onAdClose or
                    // onShowFail call startDownload once the ad is gone.
                    if (interstitialHandler != null && interstitialHandler.isReady()) {
                        reloadAfterAd = true;
                        interstitialHandler.show();
                    } else {
                        startDownload();
                    }
                } catch (Exception exception) {
                }
            }
            // Runs after every click, including ones that failed validation.
            ratingDialog.g();
        });

        binding.pasteText.setOnClickListener(view -> {
            pasteFromClipboard();
        });

        binding.openAppLayout.setOnClickListener(view -> {
            AppUtils.openApp(activity, "com.roposo.android");
        });
    }

    /**
     * Reads the field at call time, so a download that waited behind the ad uses the text present
     * when the ad ends.
     */
    private void startDownload() {
        try {
            AppUtils.createFileFolder();
            String url = binding.editText.getText().toString();
            // contains matches the keyword anywhere, so any text that passed WEB_URL and includes
            // it is fetched.
            if (url.contains("roposo")) {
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
     * The "CopyIntent" extra takes precedence, and the clipboard is read only when the extra
     * equals "". The whole text is pasted with no URL extraction, so shared text with words around
     * the link fails the WEB_URL check. An absent extra makes copyIntent null, and the catch leaves the
     * field unchanged.
     */
    private void pasteFromClipboard() {
        try {
            String copyIntent = getIntent().getStringExtra("CopyIntent");
            if (copyIntent.equals("")) {
                if (clipboardManager.hasPrimaryClip()) {
                    if (!clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                        if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("roposo")) {
                            binding.editText.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                        }
                    } else {
                        ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                        if (item.getText().toString().contains("roposo")) {
                            binding.editText.setText(item.getText().toString());
                        }
                    }

                }
            } else if (copyIntent.contains("roposo")) {
                binding.editText.setText(copyIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces interstitialHandler with a new handler on each call. The listener reads
     * closeRequested and reloadAfterAd only when its callbacks fire.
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
                    // The return keeps a closing screen from starting another ad load.
                    return;
                }
                if(reloadAfterAd)
                {
                    startDownload();
                    reloadAfterAd = false;
                }
                // Loads the next ad so a later click or back press can show one.
                loadInterstitialAd();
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
     * Response handler for fetchPage. Each of its three methods hides the loading indicator
     * first.
     */
    private DisposableObserver<ResponseBody> fetchCallback = new DisposableObserver<ResponseBody>() {
        // Runs after onNext when the fetch succeeds.
        public void onComplete() {
            AppUtils.hideProgressDialog(activity);
            ratingDialog.m();
        }

        public void onNext(ResponseBody body) {
            AppUtils.hideProgressDialog(activity);
            try {
                // The video address is read from the page's Open Graph meta tags
                Document document = Jsoup.parse(body.string());
                String mediaUrl = document.select("meta[property=og:video]").first().attr("content");
                // Stored in AppUtils.roposoDirectory under a name taken from the URL path. Any
                // exception, including a missing tag, ends in the no-media toast.
                AppUtils.startDownload(mediaUrl, AppUtils.roposoDirectory, activity, buildFileName(mediaUrl));
                // Cleared only after AppUtils.startDownload returns without throwing, so a failed
                // parse leaves the link in the field for another try.
                binding.editText.setText("");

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
     * Sends the request only when the network is available and pageLoader exists. Without a
     * network, it hides the loader that startDownload showed and shows a toast.
     */
    public void fetchMedia(String mediaLink) {
        try {
            if (new AppUtils(activity).isNetworkAvailable()) {
                if (pageLoader != null) {
                    AppUtils.showProgressDialog(activity);
                    pageLoader.fetchPage(fetchCallback, mediaLink);
                }
            } else {
                AppUtils.hideProgressDialog(activity);
                AppUtils.showToast(activity, getResources().getString(R.string.no_net_conn));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Example: a URL with path "/v/clip.mp4" and query "t=1" gives "clip.mp4", because getPath
     * drops the query. Text that java.net.URL cannot parse, such as one with no protocol, falls
     * back to the clock in milliseconds plus ".mp4". Two videos with the same last path segment
     * get the same name.
     */
    public String buildFileName(String mediaUrl) {
        String fileName = "";
        try {
            URL url = new URL(mediaUrl);
            fileName = new File(url.getPath()).getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            fileName = System.currentTimeMillis() + ".mp4";
        }
        return fileName;
    }

    void setupProgressDialog() {
        progressDialog = new ProgressDialog(activity);
        // Uses a determinate horizontal bar with a fixed background color, set through the
        // dialog's window.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(getResources().getString(R.string.downloadin_video));
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFD4D9D0")));
        progressDialog.setIndeterminate(false);
        // Not cancelable, so back presses and outside touches do not close it; the Cancel button
        // is the only way out for the user.
        progressDialog.setCancelable(false);

        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Dismisses first. Then, if a task is set, it resets the bar to 0 and cancels the
                // task with cancel(true), which allows interrupting it.
                progressDialog.dismiss();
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
            // While the ad shows, the screen stays open. finish runs later in onAdClose or
            // onShowFail, because closeRequested is set.
            if (interstitialHandler != null && interstitialHandler.isReady()) {
                closeRequested = true;
                interstitialHandler.show();
            } else
                finish();
        } catch (Exception exception) {
        }
    }

    @Override
    public void onDestroy() {
        // Removes the receiver registered in onCreate before the superclass tears the activity
        // down.
        unregisterReceiver(AppUtils.downloadCompleteReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        activity = this;
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        try {
            // Delayed 500 ms so the clipboard is read after the window has regained focus, which
            // newer Android releases require for clipboard access. Runs on every resume and
            // overwrites the field with a matching link.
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

    /**
     * Changes the locale on the app's Resources configuration in place, with lang as the language
     * and no country. Only resources loaded after this call pick it up.
     */
    public void setLocale(String lang) {
        Locale locale = new Locale(lang);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, displayMetrics);
    }

}
