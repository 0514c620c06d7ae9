/*
 * Takes a share link from an intent extra, the clipboard or the text field, fetches that page with
 * Retrofit, and reads a video URL out of the decoded JSON. It then hands that URL to the system
 * download manager. onResume schedules the clipboard read. The download button either shows a
 * loaded interstitial and defers the work through downloadOnAdClose, or starts it at once. The ad
 * listener's close and show-fail callbacks run the deferred step, or finish the activity when back
 * navigation set finishOnAdClose. Banners and the download-complete receiver are set up in
 * onCreate and released in onDestroy.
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
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.cd.statussaver.api.ApiClient;
import com.cd.statussaver.api.ApiService;
import com.cd.statussaver.api.RetrofitFactory;
import com.cd.statussaver.databinding.SnackVideoBaseBinding;
import com.cd.statussaver.util.AdManager;
import com.cd.statussaver.util.AppUtils;
import com.cd.statussaver.util.LanguagePrefs;
import com.cd.statussaver.util.StringDecoder;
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
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MxTakaTakActivity extends AppCompatActivity {
    private static final String TAG = "ContentValues";

    SnackVideoBaseBinding binding;

    /**
     * Set only by onBackPressed just before the interstitial shows. Once true, onAdClose and
     * onShowFail finish the activity, and no code shown here clears it again.
     */
    boolean finishOnAdClose = false;

    /**
     * Set by the download button when it shows the interstitial first, and cleared by the ad
     * callback right after it runs the deferred startDownload.
     */
    boolean downloadOnAdClose = false;

    ApiClient apiClient;

    /**
     * Points at this activity. It is assigned in onCreate and again in onResume, and callbacks use
     * it for toasts, progress dialogs and downloads.
     */
    MxTakaTakActivity context;

    ProgressDialog progressDialog;

    AsyncTask downloadTask;

    LanguagePrefs prefManager;
    /**
     * Holds the last link found by readClipboardLink and starts empty. startDownload reads the
     * text field, not this field.
     */
    String mediaUrl = "";

    private ClipboardManager clipboardManager;

    private EasyRatingDialog ratingDialog;

    private MBNewInterstitialHandler interstitialHandler;

    private MBBannerView bottomBanner;

    private MBBannerView topBanner;

    /**
     * Runs before onCreate, so context, binding and ratingDialog are still null here. The
     * anonymous observer reads them only inside its callbacks, by which time they would be
     * assigned.
     */
    public MxTakaTakActivity() {
        // Observer for the page response; it is created but never subscribed.
        new DisposableObserver<Response<ResponseBody>>() {
            @Override
            public void onComplete() {
                AppUtils.hideProgressDialog(context);
                ratingDialog.m();
            }

            @Override
            public void onError(Throwable e) {
                AppUtils.hideProgressDialog(context);
                e.printStackTrace();
            }

            @Override
            public void onNext(Response<ResponseBody> response) {
                AppUtils.hideProgressDialog(context);
                try {
                    String postBodyResponse = StringDecoder.decode(response.body().toString());
                    JSONObject jsonObject = new JSONObject(postBodyResponse);
                    JSONObject entitiesIds = jsonObject.getJSONObject("entities");
                    Iterator<String> iterator = entitiesIds.keys();
                    String key;
                    String downloadUrl = "";
                    while (iterator.hasNext()) {
                        key = iterator.next();
                        if (entitiesIds.get(key) instanceof JSONObject) {
                            JSONObject videoJson = entitiesIds.getJSONObject(key);
                            videoJson.optString("thumbnail");
                            String videoUrl = videoJson.getString("content_url");
                            videoJson.getJSONObject("audio").getString("url");
                            downloadUrl = videoUrl;
                            break;
                        }
                    }

                    String fileName = buildFileName(downloadUrl);
                    AppUtils.startDownload(downloadUrl, AppUtils.mxTakatakDirectory, context, fileName);

                    binding.etText.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showToast(context, getResources().getString(R.string.no_media_on_tweet));
                }
            }
        };
    }

    /**
     * With a ready interstitial, finishing waits for the ad's close or show-fail callback;
     * otherwise the activity finishes at once. Exceptions thrown by the ad SDK are swallowed and
     * leave the activity open.
     */
    @Override
    public void onBackPressed() {
        try {
            if (interstitialHandler != null && interstitialHandler.isReady()) {
                finishOnAdClose = true;
                interstitialHandler.show();
            } else {
                finish();
            }
        } catch (Exception exception) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ratingDialog = new EasyRatingDialog(MxTakaTakActivity.this);
        prefManager = new LanguagePrefs(context);
        String languageToLoad = prefManager.getLanguage();
        // The locale is applied before the layout is inflated, so the strings in the inflated
        // views resolve in the saved language.
        setLocale(languageToLoad);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mxtakatak);
        apiClient = ApiClient.getInstance(context);

        AppUtils.createFileFolder();
        // setupListeners needs binding and context, so it must run after both are assigned above.
        setupListeners();
        AdManager.loadDefaultBannerAd(MxTakaTakActivity.this, binding.mbBannerView);
        bottomBanner = binding.mbBannerView;
        AdManager.loadAppsTopBannerAd(MxTakaTakActivity.this, binding.mbBannerViewTop);
        topBanner = binding.mbBannerViewTop;

        AdManager.showNativeAd(MxTakaTakActivity.this, binding.mainFrameContainer.frameLayout);

        loadInterstitialAd();
        setupProgressDialog();

        // Registered here and unregistered in onDestroy. The two calls must stay paired, because
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        registerReceiver(AppUtils.downloadCompleteReceiver, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bottomBanner != null) bottomBanner.release();
        if (topBanner != null) topBanner.release();
        unregisterReceiver(AppUtils.downloadCompleteReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        context = this;
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        try {
            // The read is posted with a 500 ms delay rather than run directly. Newer Android
            // versions let only the app with input focus read the clipboard, and the window may
            // not have focus yet when onResume runs.
            binding.RLTopLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    readClipboardLink();
                }
            }, 500);
        } catch (Exception e) {

            e.getMessage();

        }
    }

    /**
     * Only text containing the share host goes on to the network step, so a wrong link gets a
     * toast and no request. The progress dialog opened here is opened again in
     * checkNetworkAndFetch.
     */
    private void startDownload() {
            try {
                AppUtils.createFileFolder();
                String url = binding.etText.getText().toString();

                if (url.contains("share.mxtakatak.com")) {
                    AppUtils.showProgressDialog(context);
                    checkNetworkAndFetch(url);
                } else {
                    AppUtils.showToast(context, getResources().getString(R.string.enter_valid_url));
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
    }

    /**
     * A non-empty "CopyIntent" extra takes priority, and an empty one falls through to the
     * clipboard. In every path the first URL from extractUrls replaces the whole text, so "watch
     * this <link>" becomes just the link. If extraction finds nothing, the full text is kept.
     */
    private void readClipboardLink() {
        try {
            // The field keeps its text whenever no matching link is found. An intent without the
            // "CopyIntent" extra yields null here. The equals call then throws, the catch swallows
            // it, and the field is left as it was.
            String copyIntent = getIntent().getStringExtra("CopyIntent");
            if (copyIntent.equals("")) {
                if (clipboardManager.hasPrimaryClip()) {
                    // Both branches apply the same share-host check to item 0. For a clip whose
                    // item has no text, getText returns null and the catch absorbs the exception.
                    if (!clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                        if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("share.mxtakatak.com")) {
                            mediaUrl = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
                            ArrayList<String> list = AppUtils.extractUrls(mediaUrl);
                            if (list.size() > 0) {
                                mediaUrl = list.get(0);
                            }
                            binding.etText.setText(mediaUrl);
                        }

                    } else {
                        ClipData clip = clipboardManager.getPrimaryClip();
                        ClipData.Item clipboardItem = clip.getItemAt(0);
                        String clipboardText = clipboardItem.getText().toString();

                        if (clipboardText.contains("share.mxtakatak.com")) {
                            mediaUrl = clipboardText;
                            ArrayList<String> list = AppUtils.extractUrls(mediaUrl);
                            if (list.size() > 0) {
                                mediaUrl = list.get(0);
                            }

                            binding.etText.setText(mediaUrl);
                        }
                    }
                }
            } else {
                if (copyIntent.contains("share.mxtakatak.com")) {
                    mediaUrl = copyIntent;
                    ArrayList<String> list = AppUtils.extractUrls(mediaUrl);
                    if (list.size() > 0) {
                        mediaUrl = list.get(0);
                    }

                    binding.etText.setText(mediaUrl);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This fetches only when the network is up and apiClient exists. Without a network it hides
     * the progress that startDownload opened and shows a no-connection toast.
     */
    private void checkNetworkAndFetch(String url) {
        try {
            if (new AppUtils(context).isNetworkAvailable()) {
                if (apiClient != null) {
                    AppUtils.showProgressDialog(context);
                    fetchVideoInfo(url);
                }
            } else {
                AppUtils.hideProgressDialog(context);
                AppUtils.showToast(context, getString(R.string.no_net_conn));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setupListeners() {

        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        binding.imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        binding.imInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // An empty field only gets a toast. Otherwise a ready interstitial is shown, with the
        // download deferred to its callbacks, or the download starts directly. The rating dialog
        // call at the end runs on every click, empty field included.
        binding.loginBtn1.setOnClickListener(view -> {
            if (binding.etText.getText().toString().equals("")) {
                AppUtils.showToast(context, getResources().getString(R.string.enter_url));
            } else {
                try {
                    if (interstitialHandler != null && interstitialHandler.isReady()) {
                        downloadOnAdClose = true;
                        interstitialHandler.show();
                    } else {
                        startDownload();
                    }
                } catch (Exception ex) {
                }
            }
            ratingDialog.g();
        });
        binding.tvPaste.setOnClickListener(view -> readClipboardLink());

        // Opens the store listing for the package id passed here.
        binding.LLOpenSnackVideo.setOnClickListener(view -> AppUtils.openPlayStore(context, "com.next.innovation.takatak"));
    }


    /**
     * Each call builds a new handler and replaces the field, so the listener below belongs to the
     * newest handler. onAdClose calls this again, so every close that doesn't finish the activity
     * loads a fresh ad. onShowFail does not reload.
     */
    public void loadInterstitialAd() {
        interstitialHandler = new MBNewInterstitialHandler(this,
                getString(R.string.fb_placement_interstitial_id), getString(R.string.fb_placement_interstitial_id_unitid));
        interstitialHandler.setInterstitialVideoListener(new NewInterstitialListener() {
            @Override
            public void onAdShow(MBridgeIds ids) {
                Log.e(TAG, "onAdShow: " + ids.toString());
            }

            @Override
            public void onAdClose(MBridgeIds placementId, RewardInfo rewardInfo) {
                Log.e(TAG, "onAdClose: " + "isCompleteView：" + rewardInfo.isCompleteView() + " " + placementId.toString());
                // Returns before reloading because the activity is closing, so a new ad would
                // never be shown.
                if (finishOnAdClose) {
                    finish();
                    return;
                } else if (downloadOnAdClose) {
                    // The flag is cleared after the deferred download runs, so a later ad close
                    // won't start another download.
                    startDownload();
                    downloadOnAdClose = false;
                }
                loadInterstitialAd();
            }

            @Override
            public void onShowFail(MBridgeIds placementId, String message) {
                Log.e(TAG, "onShowFail: " + message + " " + placementId.toString());
                // The ad did not show: what waited for its close runs now.
                if (finishOnAdClose) {
                    finish();
                } else if (downloadOnAdClose) {
                    startDownload();
                    downloadOnAdClose = false;
                }
            }

            @Override
            public void onVideoComplete(MBridgeIds ids) {
                Log.e(TAG, "onVideoComplete: " + ids.toString());
            }

            @Override
            public void onLoadCampaignSuccess(MBridgeIds placementId) {
                Log.e(TAG, "onLoadCampaignSuccess: " + Thread.currentThread() + " " + placementId.toString());
            }

            @Override
            public void onResourceLoadSuccess(MBridgeIds placementId) {
                Log.e(TAG, "onResourceLoadSuccess: " + Thread.currentThread() + " " + placementId.toString());
            }

            @Override
            public void onResourceLoadFail(MBridgeIds placementId, String message) {
                Log.e(TAG, "onResourceLoadFail errorMsg: " + message + " " + placementId.toString());
            }

            @Override
            public void onAdClicked(MBridgeIds ids) {
                Log.e(TAG, "onAdClicked: " + ids.toString());
            }

            @Override
            public void onEndcardShow(MBridgeIds ids) {
                Log.e(TAG, "onEndcardShow: " + ids.toString());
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
     * Ignores the URL and names the file after the current time in milliseconds. For example, a
     * clock reading of 123456 gives "123456.mp4", so two downloads in the same millisecond get the
     * same name.
     */
    public String buildFileName(String videoUrl) {
        return System.currentTimeMillis() + ".mp4";
    }

    public void fetchVideoInfo(String baseUrl) {
        // A new Retrofit instance is built on every call. enqueue runs the request asynchronously,
        // and Retrofit on Android delivers both callbacks on the main thread, so they may touch
        // views directly.
        RetrofitFactory.createRetrofit(this, true).create(ApiService.class).getPageCall(baseUrl)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // The progress is hidden before the toast, so a failed request never
                        // leaves the dialog up.
                        AppUtils.hideProgressDialog(context);
                        Log.e("MxTakatak", "4" + t.getMessage());
                        AppUtils.showToast(context, getResources().getString(R.string.download_failed));
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The progress is hidden first, so every outcome below, including
                        // exceptions, runs with the dialog already closed.
                        AppUtils.hideProgressDialog(context);
                        try {
                            // On an unsuccessful response the progress is hidden and the no-media
                            // toast is shown; the field keeps its link.
                            if (response.isSuccessful()) {
                                Log.e("MxTakatak", "1In 1stApiSuccess");
                                // The body is read with string(), which consumes the stream once,
                                // and passes through StringDecoder before it is parsed as JSON.
                                String postBodyResponse = StringDecoder.decode(response.body().string());
                                JSONObject jsonObject = new JSONObject(postBodyResponse);
                                JSONObject entitiesIds = jsonObject.getJSONObject("entities");
                                Iterator<String> iterator = entitiesIds.keys();
                                Log.e("MxTakatak", "3Before while");
                                String key;
                                String downloadUrl = "";
                                while (iterator.hasNext()) {
                                    key = iterator.next();
                                    // The first value in "entities" that is a JSON object wins,
                                    // and values of other types are skipped. getString and
                                    // getJSONObject throw when a key is missing, so that entity
                                    // must hold "content_url" and "audio"."url".
                                    // Otherwise the catch below shows the no-media toast.
                                    if (entitiesIds.get(key) instanceof JSONObject) {
                                        JSONObject videoJson = entitiesIds.getJSONObject(key);
                                        videoJson.optString("thumbnail");
                                        String videoUrl = videoJson.getString("content_url");
                                        videoJson.getJSONObject("audio").getString("url");
                                        downloadUrl = videoUrl;
                                        break;
                                    }
                                }

                                // The file name depends only on the clock, so downloadUrl reaches
                                // startDownload unchanged.
                                String fileName = buildFileName(downloadUrl);
                                AppUtils.startDownload(downloadUrl, AppUtils.mxTakatakDirectory, context, fileName);

                                // The field is cleared once the download is queued;
                                // readClipboardLink may fill it again on the next resume.
                                binding.etText.setText("");
                                ratingDialog.m();
                            } else {
                                AppUtils.showToast(context, getResources().getString(R.string.no_media_on_tweet));
                            }
                        } catch (Exception e) {
                            Log.e("MxTakatak", "2" + e.getMessage());
                            AppUtils.showToast(context, getResources().getString(R.string.no_media_on_tweet));
                        }
                    }
                });
    }

    void setupProgressDialog() {
        // Horizontal style with setIndeterminate(false) shows a numeric bar. Because it is not
        // cancelable, back presses and outside taps leave it open, and only the Cancel button
        // closes it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(getResources().getString(R.string.downloadin_video));
        Drawable d = new ColorDrawable(Color.parseColor("#FFD4D9D0"));
        progressDialog.getWindow().setBackgroundDrawable(d);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                progressDialog.dismiss();
                // Cancel always dismisses the dialog. It resets the bar and cancels the task only
                // when downloadTask has been set.
                if (downloadTask != null) {
                    progressDialog.setProgress(0);
                    downloadTask.cancel(true);
                }
            }
        });
    }

    public void setLocale(String lang) {
        // lang comes from LanguagePrefs. The Locale constructor accepts any string, so an unknown
        // code just yields a locale without matching resources, and the defaults are used.
        Locale locale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        // This updates the activity's Resources configuration in place. Resources looked up
        // afterwards, including the layout inflated in onCreate, use the new locale.
        res.updateConfiguration(conf, dm);
    }
}
