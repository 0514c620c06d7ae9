/*
 * Runs one download screen for links containing "myjosh". onCreate applies the saved language,
 * inflates the layout, loads the banner, native and interstitial ads, and registers AppUtils'
 * download-complete receiver, which onDestroy unregisters. A link reaches the text field by typing
 * or through pasteUrlFromClipboard, which onResume schedules half a second later and which prefers
 * the "CopyIntent" extra over the clipboard. The button either shows a ready interstitial or calls
 * startDownload, which leads through fetchVideo to responseCallback and AppUtils.startDownload.
 * The flags exitAfterAd and downloadAfterAd carry the pending action from the click and back
 * handlers into the interstitial callbacks.
 */
package com.cd.statussaver.activity;

import android.app.AlertDialog;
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
import com.cd.statussaver.databinding.SnackVideoBaseBinding;
import com.cd.statussaver.model.MobilePageResponse;
import com.cd.statussaver.util.LanguagePrefs;
import com.cd.statussaver.util.AppUtils;
import com.example.videodownloader.tik.utils.Keys;
import com.github.fernandodev.easyratingdialog.library.EasyRatingDialog;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.prisha.allvideodownloader.R;

import io.reactivex.observers.DisposableObserver;

import java.net.URI;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Screen that takes a link containing "myjosh", asks ApiClient for the post's video and saves the
 * file into AppUtils.joshDirectory. An interstitial may be shown before a download or before leaving.
 */
public class JoshActivity extends AppCompatActivity {
    SnackVideoBaseBinding binding;
    JoshActivity activity;
    ApiClient apiClient;
    AsyncTask downloadTask;
    /**
     * Most recent link taken from the clipboard or the intent extra, narrowed to the first URL
     * found inside it.
     */
    String lastUrl = "";
    /**
     * Set just before the interstitial is shown from the back handler, so the close or fail
     * callback finishes the screen.
     */
    boolean exitAfterAd = false;
    /**
     * Set just before the interstitial is shown from the download button, so the close or fail
     * callback starts the download that the ad delayed.
     */
    boolean downloadAfterAd = false;
    ProgressDialog progressDialog;
    LanguagePrefs languagePrefs;
    private ClipboardManager clipboardManager;
    private EasyRatingDialog ratingDialog;
    private MBNewInterstitialHandler interstitialHandler;
    private MBBannerView bottomBanner;
    private MBBannerView topBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = JoshActivity.this;

        ratingDialog = new EasyRatingDialog(this);
        languagePrefs = new LanguagePrefs(activity);
        // The locale is applied before setContentView so that the layout inflates with strings for
        // the chosen language.
        setLocale(languagePrefs.getLanguage());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_josh);

        apiClient = ApiClient.getInstance(activity);
        // Makes sure the target folders exist before any download; startDownload repeats the call
        // in case they were removed since.
        AppUtils.createFileFolder();
        setupListeners();

        com.cd.statussaver.util.AdManager.loadDefaultBannerAd(activity, binding.mbBannerView);
        bottomBanner = binding.mbBannerView;
        com.cd.statussaver.util.AdManager.loadAppsTopBannerAd(activity, binding.mbBannerViewTop);
        topBanner = binding.mbBannerViewTop;

        com.cd.statussaver.util.AdManager.showNativeAd(activity, binding.mainFrameContainer.frameLayout);

        loadInterstitialAd();
        initProgressDialog();

        // Paired with unregisterReceiver in onDestroy; Android throws IllegalArgumentException
        // when unregistering a receiver that is not registered, so the two must stay together.
        this.registerReceiver(AppUtils.downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private void startDownload() {
        try {
            AppUtils.createFileFolder();

            String url = binding.etText.getText().toString();
            // Only the "myjosh" substring is checked here; the button handler has already matched
            // Patterns.WEB_URL before this runs.
            if (url.contains("myjosh")) {
                AppUtils.showProgressDialog(activity);
                fetchVideo(url);
            } else {
                AppUtils.showToast(activity, getResources().getString(R.string.enter_valid_url));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pasteUrlFromClipboard() {
        try {
            String urlIntent = getIntent().getStringExtra("CopyIntent");
            if (urlIntent.equals("")) {
                if (clipboardManager.hasPrimaryClip()) {
                    // Both branches do the same thing: whether or not the clip is declared plain
                    // text, the text of its first item is used.
                    if (clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                        ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                        String text = item.getText().toString();
                        if (text.contains("myjosh")) {
                            lastUrl = text;
                            ArrayList<String> urlsList = AppUtils.extractUrls(lastUrl);
                            if (urlsList.size() > 0)
                                lastUrl = urlsList.get(0);
                            binding.etText.setText(lastUrl);
                        }

                    } else {
                        String dataAtClipboard = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
                        if (dataAtClipboard.contains("myjosh")) {
                            lastUrl = dataAtClipboard;
                            ArrayList<String> urlsList = AppUtils.extractUrls(lastUrl);
                            if (urlsList.size() > 0)
                                lastUrl = urlsList.get(0);
                            binding.etText.setText(lastUrl);
                        }
                    }
                }
            } else {
                if (urlIntent.contains("myjosh")) {
                    lastUrl = urlIntent;
                    ArrayList<String> urlsList = AppUtils.extractUrls(lastUrl);
                    if (urlsList.size() > 0)
                        lastUrl = urlsList.get(0);
                    binding.etText.setText(lastUrl);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fetchVideo(String url) {
        // The post id is the last segment of the shared link's path
        String postId = "";
        try {
            URI uri = new URI(url);
            String path = uri.getPath();
            // The post id is everything after the last slash: "/video/abc/12345" gives "12345". A
            // trailing slash gives "", and so does a URL that fails to parse, in which case the
            // empty id is still sent.
            postId = path.substring(path.lastIndexOf('/') + 1);
        } catch (Exception e) {
        }
        try {
            AppUtils appUtils = new AppUtils(activity);
            // The request URL is the prefix returned by Keys.secretJoshApi() with the post id
            // appended.
            String apiUrl = Keys.secretJoshApi()+postId;
            if (appUtils.isNetworkAvailable()) {
                if (apiClient != null) {
                    // Called again after startDownload already showed it, so the dialog is visible
                    // however fetchVideo was reached.
                    AppUtils.showProgressDialog(activity);
                    apiClient.fetchJoshVideo(responseCallback, apiUrl);
                }

            } else {
                // Hides the dialog that startDownload opened, because no callback will arrive to
                // hide it when there is no network.
                AppUtils.hideProgressDialog(activity);
                AppUtils.showToast(activity, getResources().getString(R.string.no_net_conn));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupListeners() {
        clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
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

        // Validation runs in order: empty text, then a WEB_URL match, and only then the ad or the
        // download.
        binding.loginBtn1.setOnClickListener(v -> {
            String url = binding.etText.getText().toString();
            if (url.equals("")) {
                AppUtils.showToast(activity, getResources().getString(R.string.enter_url));
            } else if (!Patterns.WEB_URL.matcher(url).matches()) {
                AppUtils.showToast(activity, getResources().getString(R.string.enter_valid_url));
            } else {
                try {
                    // The flag is set before show() because the ad's callbacks read it to resume
                    // the download.
                    if (interstitialHandler != null && interstitialHandler.isReady()) {
                        downloadAfterAd = true;
                        interstitialHandler.show();
                    } else {
                        startDownload();
                    }
                } catch (Exception e) {
                }
            }
            // Runs on every click, including the ones rejected by validation.
            ratingDialog.g();
        });

        binding.tvPaste.setOnClickListener(v -> pasteUrlFromClipboard());
        binding.LLOpenSnackVideo.setOnClickListener(v -> AppUtils.openApp(activity, "com.eterno.shortvideos"));
    }

    public void loadInterstitialAd() {
        // Each call builds a new handler, replacing the previous one, and starts loading an ad
        // into it; onAdClose calls this again so later clicks can show another ad.
        interstitialHandler = new MBNewInterstitialHandler(this, getString(R.string.fb_placement_interstitial_id), getString(R.string.fb_placement_interstitial_id_unitid));
        interstitialHandler.setInterstitialVideoListener(new NewInterstitialListener() {
            @Override
            public void onLoadCampaignSuccess(MBridgeIds ids) {
                Log.e("ContentValues", "onLoadCampaignSuccess: " + Thread.currentThread() + " " + ids.toString());
            }

            @Override
            public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
                Log.e("ContentValues", "onResourceLoadSuccess: " + Thread.currentThread() + " " + mBridgeIds.toString());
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
            public void onShowFail(MBridgeIds ids, String errorMsg) {
                Log.e("ContentValues", "onShowFail: " + errorMsg + " " + ids.toString());
                // The ad did not show: what waited for its close runs now.
                if (exitAfterAd) {
                    finish();
                } else if (downloadAfterAd) {
                    startDownload();
                    downloadAfterAd = false;
                }
            }

            @Override
            public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {
                Log.e("ContentValues", "onAdClose: isCompleteView：" + rewardInfo.isCompleteView() + " " + ids.toString());
                // On exit no reload is needed because the screen finishes. Otherwise the pending
                // download starts, its flag is cleared so a later ad close does not repeat it, and
                // a fresh interstitial is loaded.
                if (exitAfterAd) {
                    finish();
                } else {
                    if (downloadAfterAd) {
                        startDownload();
                        downloadAfterAd = false;
                    }
                    loadInterstitialAd();
                }
            }

            @Override
            public void onVideoComplete(MBridgeIds ids) {
                Log.e("ContentValues", "onVideoComplete: " + ids.toString());
            }

            @Override
            public void onEndcardShow(MBridgeIds ids) {
                Log.e("ContentValues", "onEndcardShow: " + ids.toString());
            }

            @Override
            public void onAdClicked(MBridgeIds ids) {
                Log.e("ContentValues", "onAdClicked: " + ids.toString());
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
        });

        interstitialHandler.load();
    }

    /**
     * A single observer instance is passed to every fetchJoshVideo call; each callback hides the
     * progress dialog first, so the dialog closes on success, error or completion.
     */
    private DisposableObserver<MobilePageResponse> responseCallback = new DisposableObserver<MobilePageResponse>() {
        @Override
        public void onNext(MobilePageResponse response) {
            AppUtils.hideProgressDialog(activity);
            try {
                String downloadUrl = response.getData().getVideoUrl();
                String thumbnailUrl=response.getData().getThumbnailUrl();

                String noWatermarkUrl = downloadUrl.replace("{quality}", "vh").replace("{resolution}", "orig");
                // String.valueOf turns a null thumbnail URL into the text "null", so the replace
                // chain cannot throw here.
                String thumbnail = String.valueOf(thumbnailUrl).replace("{quality}", "60").replace("{resolution}", "720").replace("{thumbnail_type}", "still");

                String fileName = buildFileName(noWatermarkUrl);
                // Hands the filled URL, the Josh folder and the generated name to AppUtils, which
                // performs the download; the registered receiver hears when it completes.
                AppUtils.startDownload(noWatermarkUrl,AppUtils.joshDirectory, activity, fileName);
                // The field is cleared so another click does not queue the same video again.
                binding.etText.setText("");
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while reading the response, such as a missing data object or video
                // URL, ends here with a message instead of a download.
                AppUtils.showToast(activity, getResources().getString(R.string.no_media_on_tweet));
            }
        }

        @Override
        public void onError(Throwable t) {
            AppUtils.hideProgressDialog(activity);
            t.printStackTrace();
            // Network or parsing errors from the API arrive here rather than in onNext.
            AppUtils.showToast(activity, getResources().getString(R.string.download_failed));
        }

        @Override
        public void onComplete() {
            AppUtils.hideProgressDialog(activity);
            ratingDialog.m();
        }
    };

    public String buildFileName(String url) {
        // The url argument is ignored; the name is the current epoch milliseconds, such as
        // "1234567890123.mp4".
        return System.currentTimeMillis() + ".mp4";
    }

    void initProgressDialog() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(getResources().getString(R.string.downloadin_video));
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFD4D9D0")));
        progressDialog.setIndeterminate(false);
        // Not cancelable by back or outside touch, so the Cancel button below is the only way out
        // while it is showing.
        progressDialog.setCancelable(false);
        progressDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(
                            DialogInterface dialog, int which) {
                        // Dismisses the dialog; if downloadTask is set, the bar is reset to 0 and
                        // the task is cancelled with interruption allowed.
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
            // Back mirrors the download button: with a ready ad the exit waits for the ad's close
            // or fail callback, otherwise the screen finishes at once.
            if (interstitialHandler != null && interstitialHandler.isReady()) {
                exitAfterAd = true;
                interstitialHandler.show();
            } else {
                finish();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banners are released here, and the null checks keep this step from failing if
        // onCreate stopped before the banners were assigned.
        if (topBanner != null) {
            topBanner.release();
        }
        if (bottomBanner != null) {
            bottomBanner.release();
        }
        unregisterReceiver(AppUtils.downloadCompleteReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        activity = JoshActivity.this;
        // Fetched again on each resume so the delayed paste below reads the current clipboard
        // service.
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            // Delayed by 500 ms so the window has input focus first; from Android 10 the clipboard
            // returns data only to the focused app.
            binding.RLTopLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pasteUrlFromClipboard();
                }
            }, 500);
        } catch (Exception e) {
            String message = e.getMessage();
        }
    }

    public void setLocale(String lang) {
        Locale locale = new Locale(lang);
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // Changes the shared Resources configuration in place, so strings loaded after this call,
        // including those in the layout inflated next, use the chosen language.
        configuration.locale = locale;
        resources.updateConfiguration(configuration, metrics);
    }

}
