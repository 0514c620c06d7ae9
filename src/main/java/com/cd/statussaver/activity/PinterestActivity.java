/*
 * Takes a Pinterest short link from the text field, the clipboard or the "CopyIntent" extra,
 * follows it to the pin page, reads the pin's embedded JSON and passes the chosen media URL to
 * AppUtils.startDownload. A download tap goes through startDownload (host check), then
 * checkNetworkAndDownload, resolvePinUrl and parsePinAndDownload. The two network steps are
 * asynchronous Retrofit calls whose callbacks hide the progress dialog and show a toast on
 * failure. An interstitial ad can stand in front of both the download and leaving the screen. The
 * flags finishOnAdClose and downloadAfterAd record which action waits, and the ad listener's close
 * or show-failure callback runs it.
 */
package com.cd.statussaver.activity;

import static android.content.ContentValues.TAG;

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
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.cd.statussaver.api.ApiClient;
import com.cd.statussaver.api.ApiService;
import com.cd.statussaver.api.RetrofitFactory;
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

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;
import org.jsoup.Jsoup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PinterestActivity extends AppCompatActivity {


    /**
     * Set in onCreate; checkNetworkAndDownload goes ahead only while it is non-null, although the
     * requests themselves are built through RetrofitFactory.
     */
    ApiClient serviceHelper;
    /**
     * Points at this instance and is reassigned in onCreate and onResume; it is the Context handed
     * to every AppUtils call.
     */
    PinterestActivity activity;
    private ClipboardManager clipboardManager;
    /**
     * Built in initProgressDialog; the spinner shown while a link resolves comes from
     * AppUtils.showProgressDialog instead.
     */
    ProgressDialog progressDialog;
    LanguagePrefs localeHelper;
    BaseDetailBinding binding;
    /**
     * The progress dialog's Cancel button cancels it when it is non-null.
     */
    AsyncTask downloadTask;
    private MBNewInterstitialHandler interstitialHandler;
    private MBBannerView bottomBannerView, topBannerView;
    private EasyRatingDialog ratingDialog;

    /**
     * Each flag says which action waits for the interstitial to close or fail; finishOnAdClose is
     * checked first, so leaving wins when both are set.
     */
    boolean finishOnAdClose = false, downloadAfterAd = false;
    /**
     * Holds the last link taken from the clipboard or the intent; parsePinAndDownload declares a
     * local of the same name that hides it.
     */
    String videoUrl = "";

    /**
     * Any input must contain this substring to be accepted, pasted or downloaded.
     */
    private String shortLinkHost = "pin.it";
    /**
     * Package name handed to AppUtils.openApp by the open-app row.
     */
    private String pinterestPackage = "com.pinterest";


    private void startDownload() {
        try {
            AppUtils.hideKeyboard(activity);

            String url = binding.editText.getText().toString();
            if (url.contains(shortLinkHost)) {
                AppUtils.showProgressDialog(activity);
                checkNetworkAndDownload(url);
            } else {
                AppUtils.showToast(activity, getResources().getString(R.string.enter_valid_url));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The extra takes precedence: the clipboard is read only when "CopyIntent" is empty. If the
     * extra is absent, copyLink is null, equals throws, and the catch swallows it, so nothing is
     * pasted.
     */
    private void pasteUrlFromClipboard() {
        try {
            // Text that fails the host check leaves the field as it was.
            String copyLink = getIntent().getStringExtra("CopyIntent");
            if (copyLink.equals("")) {
                if (clipboardManager.hasPrimaryClip()) {
                    // Both branches read the text of item 0. The else branch covers clips whose
                    // description does not list plain text.
                    if (clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                        ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                        if (item.getText().toString().contains(shortLinkHost)) {
                            videoUrl = item.getText().toString();
                            ArrayList<String> links = AppUtils.extractUrls(videoUrl);
                            if (links.size() > 0) {
                                videoUrl = links.get(0);
                            }
                            binding.editText.setText(videoUrl);
                        }
                    } else {
                        if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains(shortLinkHost)) {
                            videoUrl = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
                            ArrayList<String> links = AppUtils.extractUrls(videoUrl);
                            if (links.size() > 0) {
                                videoUrl = links.get(0);
                            }
                            binding.editText.setText(videoUrl);
                        }
                    }
                }
            } else {
                // A non-empty extra that lacks the host is ignored, and the clipboard is not tried
                // in its place.
                if (copyLink.contains(shortLinkHost)) {
                    videoUrl = copyLink;
                    ArrayList<String> links = AppUtils.extractUrls(copyLink);
                    if (links.size() > 0) {
                        videoUrl = links.get(0);
                    }
                    binding.editText.setText(videoUrl);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The network check runs before any request. When offline, it hides the dialog that
     * startDownload opened and shows the no-connection toast.
     */
    private void checkNetworkAndDownload(String url) {
        try {
            AppUtils appUtils = new AppUtils(activity);
            if (appUtils.isNetworkAvailable()) {
                if (serviceHelper != null) {
                    AppUtils.showProgressDialog(activity);
                    resolvePinUrl(url);
                }
            } else {
                AppUtils.hideProgressDialog(activity);
                AppUtils.showToast(activity, getResources().getString(R.string.no_net_conn));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupViews() {
        // Fetched here for the paste button; onResume fetches it again before its delayed paste.
        clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back goes through the ad check in onBackPressed.
                onBackPressed();
            }
        });
        binding.infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        Glide.with(activity).load(R.drawable.pinterest).into(binding.appIcon);
        binding.appNameText.setText(R.string.pintrest_app_name);

        // An empty field gets its own toast here, before the host check inside startDownload runs.
        binding.downloadButton.setOnClickListener(view -> {
            if (binding.editText.getText().toString().equals("")) {
                AppUtils.showToast(activity, getResources().getString(R.string.enter_url));
            } else {
                try {
                    // While an ad is ready, the download is deferred: downloadAfterAd makes
                    // onAdClose start it. If show() throws, the tap does nothing.
                    if (interstitialHandler != null && interstitialHandler.isReady()) {
                        downloadAfterAd = true;
                        interstitialHandler.show();
                    } else {
                        startDownload();
                    }
                } catch (Exception ignore) {
                    //ignore
                }
            }
            // Runs on every tap, whether or not the field was empty and whether or not the
            // download started.
            ratingDialog.g();
        });

        binding.pasteText.setOnClickListener(view -> {
            pasteUrlFromClipboard();
        });
        binding.openAppLayout.setOnClickListener(view -> {
            AppUtils.openApp(activity, pinterestPackage);
        });
    }

    /**
     * Each call builds a new handler and replaces the field, so listener callbacks belong to the
     * latest ad. Both show paths check isReady first, so a tap made before loading finishes takes
     * the direct path.
     */
    public void loadInterstitialAd() {
        interstitialHandler = new MBNewInterstitialHandler(PinterestActivity.this, getString(R.string.fb_placement_interstitial_id), getString(R.string.fb_placement_interstitial_id_unitid));
        interstitialHandler.setInterstitialVideoListener(new NewInterstitialListener() {

            @Override
            public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
                Log.e(TAG, "onResourceLoadSuccess: " + Thread.currentThread() + " " + mBridgeIds.toString());

            }

            @Override
            public void onResourceLoadFail(MBridgeIds mBridgeIds, String s) {
                Log.e(TAG, "onResourceLoadFail errorMsg: " + s + " " + mBridgeIds.toString());

            }

            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                Log.e(TAG, "onAdShow: " + mBridgeIds.toString());
            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String s) {
                Log.e(TAG, "onShowFail: " + s + " " + mBridgeIds.toString());
                // The ad did not show: what waited for its close runs now.
                if (finishOnAdClose) {
                    finish();
                } else if (downloadAfterAd) {
                    startDownload();
                    downloadAfterAd = false;
                }
            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                Log.e(TAG, "onAdClose: isCompleteView：" + rewardInfo.isCompleteView() + " " + mBridgeIds.toString());

                // Leaving the screen wins: the return skips the pending download and also skips
                // loading another ad.
                if (finishOnAdClose) {
                    finish();
                    return;
                }
                // Clearing the flag after the download starts keeps a later close from starting
                // the same download again.
                if (downloadAfterAd) {
                    startDownload();
                    downloadAfterAd = false;
                }
                // Loads a fresh ad after each close, so the next download or back press can show
                // one.
                loadInterstitialAd();
            }

            @Override
            public void onAdClicked(MBridgeIds mBridgeIds) {
                Log.e(TAG, "onAdClicked: " + mBridgeIds.toString());

            }

            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {
                Log.e(TAG, "onVideoComplete: " + mBridgeIds.toString());
            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {
                Log.e(TAG, "onEndcardShow: " + mBridgeIds.toString());
            }

            @Override
            public void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {
                Log.e(TAG, "onLoadCampaignSuccess: " + Thread.currentThread() + " " + mBridgeIds.toString());
            }

            // Only logs whether the ad was watched to the end; no action waits on this callback.
            @Override
            public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                Log.e(TAG, "onAdCloseWithNIReward: " + mBridgeIds.toString() + "  " + rewardInfo.toString());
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
     * Names the file with a millisecond timestamp plus everything from the last dot. For example,
     * ".../abc.mp4" gives "<millis>.mp4", and ".../x.jpg?a=1" keeps ".jpg?a=1". A URL with no dot
     * makes substring(-1) throw, and the caller's catch turns that into the no-media toast.
     */
    public String buildFileName(String extractedUrl) {
        String ext = extractedUrl.substring(extractedUrl.lastIndexOf("."));
        return System.currentTimeMillis() + ext;
    }

    public String extractFileName(String url) {
        return url.replaceFirst(".*/([^/?]+).*", "$1");
    }


    /**
     * Requests the short link and reads the URL of the final request, which is the page after
     * OkHttp has followed the redirects. For example, ".../pin/123/sent/?invite_code=q" splits to
     * ".../pin/123". With no "/sent" in it, split returns the whole URL as element 0.
     */
    public void resolvePinUrl(String url) {
        ApiService apiService = RetrofitFactory.createRetrofit(PinterestActivity.this, true).create(ApiService.class);
        Call<ResponseBody> call = apiService.fetchUrl(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The short link resolves to the pin page; its URL is cut before "/sent"
                    String html = response.raw().request().url().toString();
                    String downloadable[] = html.split("/sent");
                    parsePinAndDownload(downloadable[0], extractFileName(downloadable[0]));
                } catch (Exception e) {
                    AppUtils.hideProgressDialog(activity);
                    AppUtils.showToast(activity, getResources().getString(R.string.no_media_on_tweet));
                    AppUtils.hideProgressDialog(activity);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                AppUtils.hideProgressDialog(activity);
                AppUtils.showToast(activity, getResources().getString(R.string.download_failed));
            }
        });
    }

    /**
     * Fetches the pin page HTML and picks a single media URL. Any missing tag or JSON key throws
     * inside the try and ends in the no-media toast, so this method never starts a partial
     * download.
     */
    public void parsePinAndDownload(String url, String file) {
        ApiService apiService = RetrofitFactory.createRetrofit(PinterestActivity.this, true).create(ApiService.class);
        Call<ResponseBody> call = apiService.fetchUrl(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // The dialog is hidden before parsing starts, so every later failure shows
                        // only a toast.
                        AppUtils.hideProgressDialog(activity);
                        // The pin data is embedded as JSON in the __PWS_DATA__ script tag
                        String pwsData = Jsoup.parse(response.body().string()).select("script[id=" + "\"__PWS_DATA__\"]").first().data();
                        JSONObject o = new JSONObject(pwsData);
                        JSONObject root = o.getJSONObject("props")
                                .getJSONObject("initialReduxState")
                                .getJSONObject("resources")
                                .getJSONObject("PinResource");

                        // PinResource is keyed by an entry name; only the first key's "data"
                        // object is used.
                        JSONObject pinObj = root.getJSONObject(root.keys().next()).getJSONObject("data");

                        // org.json's NULL sentinel equals Java null, so a JSON null here counts as
                        // absent. A key that is missing entirely makes get throw instead.
                        boolean isStoryPin = !pinObj.get("story_pin_data").equals(null);
                        boolean hasVideo = !pinObj.get("videos").equals(null);

                        // The checks run in order: story pin first, then video, and only then the
                        // original image.
                        if (isStoryPin) {

                            JSONObject storyPinVideo = pinObj.getJSONObject("story_pin_data")
                                    .getJSONArray("pages")
                                    .getJSONObject(0)
                                    .getJSONObject("video")
                                    .getJSONObject("video_list")
                                    .getJSONObject("V_HLSV3_MOBILE");
                            // Turns the HLS playlist URL into an MP4 one. For example,
                            // ".../hls/abc.m3u8" becomes ".../720p/abc.mp4"; replace changes every
                            // "hls" in the string.
                            String videoUrl = storyPinVideo.getString("url").replace("hls", "720p").replace(".m3u8", ".mp4");
                            String thumbUrl = storyPinVideo.optString("thumbnail");
                            AppUtils.startDownload(videoUrl, AppUtils.pinterestDirectory, activity, buildFileName(videoUrl));

                        } else if (hasVideo) {

                            String videoUrl = String.valueOf(pinObj.getJSONObject("videos").getJSONObject("video_list").getJSONObject("V_720P").get("url"));
                            String thumbUrl = String.valueOf(pinObj.getJSONObject("videos").getJSONObject("video_list").getJSONObject("V_720P").opt("thumbnail"));
                            AppUtils.startDownload(videoUrl, AppUtils.pinterestDirectory, activity, buildFileName(videoUrl));
                        } else {
                            // A pin with neither story data nor video falls back to the full-size
                            // image under images.orig.
                            String imgUrl = String.valueOf(pinObj.getJSONObject("images").getJSONObject("orig").get("url"));
                            AppUtils.startDownload(imgUrl, AppUtils.pinterestDirectory, activity, buildFileName(imgUrl));

                        }

                    } else {
                        AppUtils.hideProgressDialog(activity);
                        AppUtils.showToast(activity, getResources().getString(R.string.no_media_on_tweet));
                    }
                    // Clears the input after a successful or an unsuccessful response, but not
                    // when parsing threw.
                    binding.editText.setText("");
                } catch (Exception ex) {
                    AppUtils.hideProgressDialog(activity);
                    AppUtils.showToast(activity, getResources().getString(R.string.no_media_on_tweet));
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                AppUtils.hideProgressDialog(activity);
                AppUtils.showToast(activity, getResources().getString(R.string.download_failed));
            }
        });
    }

    /**
     * Sets up a determinate, horizontal progress dialog that back presses and outside touches
     * cannot dismiss; its Cancel button is the only way out.
     */
    void initProgressDialog() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(getResources().getString(R.string.downloadin_video));
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFD4D9D0")));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                progressDialog.dismiss();
                // Progress is reset to zero before the task is cancelled with interruption
                // allowed.
                if (downloadTask != null) {
                    progressDialog.setProgress(0);
                    downloadTask.cancel(true);
                }
            }
        });
    }

    /**
     * Does not call super: the activity finishes directly, or after the ad closes or fails to show
     * through finishOnAdClose. If show() throws, the error is logged and the screen stays open.
     */
    @Override
    public void onBackPressed() {
        try {
            if (interstitialHandler != null && interstitialHandler.isReady()) {
                finishOnAdClose = true;
                interstitialHandler.show();
            } else
                finish();
        } catch (Exception e) {
            Log.e("Pinterest", e.getMessage());
        }
    }

    /**
     * The locale is applied before setContentView, so the layout inflates with strings in the
     * chosen language.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        ratingDialog = new EasyRatingDialog(this);
        localeHelper = new LanguagePrefs(activity);
        setAppLocale(localeHelper.getLanguage());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_snack_video);
        // Must be set before any tap, because checkNetworkAndDownload does nothing while it is
        // null.
        serviceHelper = ApiClient.getInstance(activity);
        AppUtils.hideKeyboard(activity);

        setupViews();
        AdManager.loadDefaultBannerAd(activity, binding.bannerView);
        bottomBannerView = binding.bannerView;
        AdManager.loadAppsTopBannerAd(activity, binding.topBannerView);
        topBannerView = binding.topBannerView;
        AdManager.showNativeAd(activity, binding.howToLayout.frameLayout);
        loadInterstitialAd();
        // Runs after activity is assigned, because the dialog is built on that Context.
        initProgressDialog();

        // Registered here and unregistered in onDestroy; the two calls must stay paired, or
        // unregisterReceiver throws.
        registerReceiver(AppUtils.downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (topBannerView != null)
            topBannerView.release();
        if (bottomBannerView != null)
            bottomBannerView.release();
        unregisterReceiver(AppUtils.downloadCompleteReceiver);
    }

    /**
     * On Android 10 and later only the app with input focus can read the clipboard, and focus
     * arrives after onResume. For that reason the paste is posted 500 ms later on the view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        activity = this;
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        try {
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

    /**
     * Replaces the locale in this activity's resource configuration in place. For example, "hi"
     * switches the string lookups made after this call.
     */
    public void setAppLocale(String localeCode) {
        Locale locale = new Locale(localeCode);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);
    }

}
