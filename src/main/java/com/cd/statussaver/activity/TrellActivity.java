/*
 * Lets the user paste a share link and saves the video that the linked web page embeds. A link
 * reaches binding.editText from the paste button, from the CopyIntent extra, or from the clipboard
 * on each resume. The download button checks the text as a web URL, downloadVideo checks it for
 * keyword, and requestVideo passes it to repository.fetchPage. The callback reads the page's
 * embedded JSON, takes the first post's video URL and hands it to AppUtils.startDownload with a
 * time-based file name. onCreate sets the locale, layout, ads and download-complete receiver, and
 * onDestroy releases the banners and unregisters that receiver.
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
import com.mbridge.msdk.out.MBBannerView;
import com.prisha.allvideodownloader.R;

import io.reactivex.observers.DisposableObserver;
import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;

public class TrellActivity extends AppCompatActivity {
    BaseDetailBinding binding;
    TrellActivity activity;
    ApiClient repository;
    private ClipboardManager clipboardManager;
    private EasyRatingDialog ratingDialog;
    LanguagePrefs prefs;
    private MBNewInterstitialHandler interstitialHandler;
    private MBBannerView bottomBanner;
    private MBBannerView topBanner;

    /**
     * Substring a link must contain to be accepted, both when pasting and in downloadVideo. The
     * test is case-sensitive, so an upper-case copy of the link does not match.
     */
    private String keyword = "trell";
    /**
     * Passed to AppUtils.openApp when the open-app layout is tapped.
     */
    private String domain = "app.trell";
    /**
     * Most recent accepted link from pasteFromClipboard, holding either the extracted URL or the
     * whole text, and copied into the text field.
     */
    String lastLink = "";

    /**
     * Response handler passed to repository.fetchPage. Every override hides the progress
     * dialog first, so the dialog closes whatever the outcome.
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
                // The page embeds its data as JSON inside the __NEXT_DATA__ script tag
                String innerData = Jsoup.parse(responseBody.string()).select("script[id=\"__NEXT_DATA__\"]").first().data();
                // An empty script body shows the no-media toast. A page without that script makes
                // first() return null, and the resulting exception reaches the catch below, which
                // shows the same toast.
                if (!innerData.equals("")) {
                    // Walks props.pageProps.result.result.trail.posts. Any missing key makes
                    // getJSONObject or getJSONArray throw JSONException, which the catch turns
                    // into the no-media toast.
                    JSONObject object = new JSONObject(innerData);
                    JSONObject props = object.getJSONObject("props");
                    JSONObject pageProps = props.getJSONObject("pageProps");
                    JSONObject result = pageProps.getJSONObject("result");
                    JSONObject result1 = result.getJSONObject("result");
                    JSONObject trell = result1.getJSONObject("trail");
                    JSONArray posts = trell.getJSONArray("posts");

                    // Only the first post is used, and its video field turned into a string is the
                    // download URL. An empty posts array throws here and ends in the catch.
                    String videoUrl = String.valueOf(new JSONObject(posts.get(0).toString()).get("video"));
                    AppUtils.startDownload(videoUrl, AppUtils.trellDirectory, activity, buildFileName(videoUrl));
                    // The field is cleared once a download has started, so a second tap shows the
                    // enter-URL toast instead of fetching the same page again.
                    binding.editText.setText("");
                } else {
                    AppUtils.showToast(activity, getResources().getString(R.string.no_media_on_tweet));
                }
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
     * This is the second check after the button's URL pattern test: the text must also contain
     * keyword. The folder is created first so that startDownload has a target when the response
     * arrives. Exceptions are only printed.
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
     * Fills the input from the "CopyIntent" extra when it is non-empty, and otherwise from the
     * first clipboard item. Text is used only if it contains keyword. The first URL found in it
     * then replaces the whole text, and if none is found the full text is kept. Text without
     * keyword leaves the field as it was.
     */
    private void pasteFromClipboard() {
        try {
            String intent = getIntent().getStringExtra("CopyIntent");
            // The extra must be present. When getStringExtra returns null, equals throws and the
            // catch leaves the field unchanged.
            if (intent.equals("")) {
                if (clipboardManager.hasPrimaryClip()) {
                    String url;
                    // Both branches read the text of the first clip item and apply the same
                    // keyword test and URL extraction. They differ only in how the clip is
                    // fetched.
                    if (!clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                        url = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
                        if (url.contains(keyword)) {
                            lastLink = url;
                            // If the text is "look: <link> now", only <link> is kept. Text in
                            // which extractUrls finds nothing goes into the field whole.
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

    /**
     * Without a network connection the progress dialog is hidden and a toast is shown, and with no
     * repository nothing happens.
     * The result arrives in callback.
     */
    private void requestVideo(final String url) {
        try {
            AppUtils appUtils = new AppUtils(activity);
            if (appUtils.isNetworkAvailable()) {
                if (repository != null) {
                    AppUtils.showProgressDialog(activity);
                    repository.fetchPage(callback, url);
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
        Glide.with(activity).load(R.drawable.treel).into(binding.appIcon);
        binding.appNameText.setText(R.string.trell_app_name);

        binding.downloadButton.setOnClickListener(v -> {

            String url = binding.editText.getText().toString();

            // Empty field gives the enter-URL toast. Text that is not matched by Patterns.WEB_URL
            // gives the invalid-URL toast. Otherwise a ready interstitial is shown, and if none is
            // ready the download starts.
            if (url.equals("")) {
                AppUtils.showToast(activity, getResources().getString(R.string.enter_url));
            } else {
                if (Patterns.WEB_URL.matcher(url).matches()) {
                    try {
                        if (interstitialHandler != null && interstitialHandler.isReady()) {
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
            // Runs after every tap, whichever branch was taken above.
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
     * The argument is not used. The name is the current epoch milliseconds plus .mp4, so a clock
     * reading of 1234567 gives 1234567.mp4.
     */
    public String buildFileName(String original) {
        return System.currentTimeMillis() + ".mp4";
    }

    /**
     * Applies the saved language code to the activity's resources. onCreate calls this before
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
     * With a ready interstitial the back press shows the ad instead of finishing; otherwise the
     * screen closes. Any exception is swallowed, and the press then has no effect.
     */
    @Override
    public void onBackPressed() {
        try {
            if (interstitialHandler != null && interstitialHandler.isReady()) {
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
        // activity is used by the callback and the AppUtils calls, so it is set before anything
        // that needs it.
        activity = TrellActivity.this;
        ratingDialog = new EasyRatingDialog(this);
        prefs = new LanguagePrefs(activity);
        String languageToLoad = prefs.getLanguage();
        setLocale(languageToLoad);
        // Inflates the shared activity_snack_video layout through BaseDetailBinding.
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
        // Registered here and unregistered in onDestroy. The receiver is a static field of
        // AppUtils and is also registered by TrillerActivity.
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
        activity = TrellActivity.this;
        // Refreshes the clipboard service that the delayed paste below will read.
        this.clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        try {
            // The clipboard read is posted on a view, so it runs on the main thread 500 ms later.
            // It runs on every resume, so returning to the screen replaces the field with the
            // current clipboard link, if there is one.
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
