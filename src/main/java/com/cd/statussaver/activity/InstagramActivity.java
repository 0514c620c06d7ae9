/*
 * Lets the user fetch an Instagram post link and download its media, and lets a logged-in user
 * browse a stories row and a highlights grid. A download goes from the pasted or typed URL through
 * a host check and a Retrofit text fetch to InstagramParser, then to AppUtils.startDownload for
 * each item found. Login state lives in PrefsManager as a LOGGED_IN flag with user id and session
 * id; loadStories and loadHighlights join the two into a cookie header. A private or missing page
 * opens a prompt that leads to a login WebView, and its client retries the fetch once an accepted
 * session cookie is present. onCreate loads the ads and registers the download-complete receiver,
 * and onDestroy releases the banners and unregisters that receiver.
 */
package com.cd.statussaver.activity;

import static android.content.ContentValues.TAG;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cd.statussaver.adapter.StatusListAdapter;
import com.cd.statussaver.adapter.UserListAdapter;
import com.cd.statussaver.api.ApiClient;
import com.cd.statussaver.api.ApiService;
import com.cd.statussaver.api.RetrofitFactory;
import com.cd.statussaver.databinding.InstagramBinding;
import com.cd.statussaver.interfaces.HighlightClickListener;
import com.cd.statussaver.model.MediaItem;
import com.cd.statussaver.model.MediaPost;
import com.cd.statussaver.model.story.HighlightItem;
import com.cd.statussaver.model.story.HighlightsResponse;
import com.cd.statussaver.model.story.StoriesResponse;
import com.cd.statussaver.util.AdManager;
import com.cd.statussaver.util.AppUtils;
import com.cd.statussaver.util.InstagramParser;
import com.cd.statussaver.util.LanguagePrefs;
import com.cd.statussaver.util.PrefsManager;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Implements HighlightClickListener so that the stories adapter can report a tapped entry through
 * onHighlightClick; the activity passes itself as that listener when it builds the adapter.
 */
public class InstagramActivity extends AppCompatActivity implements HighlightClickListener {
    private ClipboardManager clipboardManager;
    private InstagramBinding binding;
    /**
     * Set to this in both onCreate and onResume; used as the Context for helpers and dialogs, and
     * as the listener handed to UserListAdapter.
     */
    private InstagramActivity activityContext;
    /**
     * Created in onCreate, before any click handler or observer in this class can call its g or m
     * methods.
     */
    private com.github.fernandodev.easyratingdialog.library.EasyRatingDialog ratingDialog;
    UserListAdapter storiesAdapter;
    StatusListAdapter highlightsAdapter;
    LanguagePrefs localeManager;
    ApiClient apiClient;
    /**
     * Holds the login WebView dialog most recently opened by showLoginWebView; LoginWebViewClient
     * checks whether it is showing before it dismisses it and retries the fetch.
     */
    private Dialog loginDialog;
    /**
     * Built and loaded in loadInterstitialAd; showInterstitialAd shows it only when it is non-null
     * and reports ready.
     */
    private MBNewInterstitialHandler interstitialHandler;
    /**
     * Both banner views are kept in fields so that onDestroy can release them.
     */
    private MBBannerView bottomBanner;
    private MBBannerView topBanner;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        ratingDialog = new com.github.fernandodev.easyratingdialog.library.EasyRatingDialog(this);
        localeManager = new LanguagePrefs(activityContext);
        // Runs before setContentView, so the layout inflated on the next line and later string
        // lookups resolve against the stored language.
        setLocale(localeManager.getLanguage());
        // Every step below uses binding, so the ad loads, setupViews and the receiver registration
        // must stay after this call.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_instagram);
        apiClient = ApiClient.getInstance(activityContext);
        // The download folder is prepared here, and again in validateAndFetchUrl before each
        // fetch.
        AppUtils.createFileFolder();
        AdManager.loadBannerAd(this, binding.bannerView);
        bottomBanner = binding.bannerView;
        AdManager.loadAppsTopBannerAd(activityContext, binding.topBannerView);
        topBanner = binding.topBannerView;
        AdManager.showNativeAd(activityContext, binding.howToBinding.frameLayout);
        loadInterstitialAd();
        setupViews();
        // Paired with the unregisterReceiver call in onDestroy; unregistering a receiver that was
        // never registered throws IllegalArgumentException, so the two calls must stay matched.
        registerReceiver(AppUtils.downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both banners are null-checked before release.
        if (bottomBanner != null) {
            bottomBanner.release();
        }
        if (topBanner != null) {
            topBanner.release();
        }
        unregisterReceiver(AppUtils.downloadCompleteReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityContext = this;
        // The clipboard service is fetched again on each resume before the delayed paste reads it.
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        try {
            // The paste runs half a second after resume, on the UI thread through the view's
            // handler, so it can overwrite text the user typed in that window.
            binding.topLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pasteClipboardUrl();
                }
            }, 500L);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Does nothing when the interstitial has not loaded or is not ready; there is no retry.
     */
    private void showInterstitialAd() {
        if (interstitialHandler != null && interstitialHandler.isReady()) {
            interstitialHandler.show();
        }
    }

    private void validateAndFetchUrl() {
        try {
            AppUtils.createFileFolder();
            // A malformed URL, such as one without a scheme, throws here and gets the invalid-URL
            // toast.
            URL url = new URL(binding.editText.getText().toString());
            String host = url.getHost();
            Log.e("initViews: ", host);
            if (host.equals("www.instagram.com")) {
                fetchPageContent(binding.editText.getText().toString());
            } else {
                AppUtils.showToast(activityContext, getResources().getString(R.string.enter_valid_url));
            }
        } catch (MalformedURLException e) {
            AppUtils.showToast(activityContext, getResources().getString(R.string.enter_valid_url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-empty "CopyIntent" extra takes priority over the clipboard. In either case, text is
     * copied into the field only when it contains instagram.com; otherwise the field is left as it
     * is.
     */
    private void pasteClipboardUrl() {
        try {
            // If the "CopyIntent" extra is absent this returns null. The equals call then throws,
            // and the outer catch ends the method with the field unchanged.
            String instaintent = getIntent().getStringExtra("CopyIntent");
            // An empty extra means the first clip item's text is checked instead. A clip item with
            // no text makes getText return null, and the toString call throws into the catch
            // below.
            if (instaintent.equals("")) {
                if (clipboardManager.hasPrimaryClip()) {
                    if (!clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))
                    {
                        String str = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
                        if (str.contains("instagram.com")) {
                            binding.editText.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                        }
                    } else {
                        ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                        if (item.getText().toString().contains("instagram.com")) {
                            binding.editText.setText(item.getText().toString());
                        }
                    }
                }
            } else {
                if (instaintent.contains("instagram.com")) {
                    binding.editText.setText(instaintent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Shows a progress dialog, which both callbacks hide before anything else. The cookie header
     * comes from the shared WebView CookieManager for this URL, so a session created in
     * showLoginWebView is sent along; it is null when no cookies are stored.
     */
    private void fetchPageContent(final String url) {
        AppUtils.showProgressDialog(activityContext);
        String session = CookieManager.getInstance().getCookie(url);
        // A throwaway WebView is created only to read the default user agent, then destroyed, so
        // the request carries the same user agent as the WebView that set the cookies.
        WebView webView = new WebView(this);
        String userAgent = webView.getSettings().getUserAgentString();
        webView.destroy();
        Retrofit retrofit = RetrofitFactory.createRetrofit(this, true);
        ApiService apiService = retrofit.create(ApiService.class);
        // The arguments are passed in the order user agent, cookie string, then target URL.
        Call<String> call = apiService.fetchText(userAgent, session, url);
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                AppUtils.hideProgressDialog(activityContext);
                t.printStackTrace();
                AppUtils.showToast(activityContext, getResources().getString(R.string.download_failed));
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                AppUtils.hideProgressDialog(activityContext);
                // A successful response with parsed items downloads each one. With no items, a
                // private profile opens the login prompt; anything else shows a failure toast that
                // includes the URL.
                if (response.isSuccessful()) {
                    MediaPost post = InstagramParser.parseItems(response.body());
                    if (post.items.size() > 0) {
                        for (MediaItem item : post.items) {
                            downloadMedia(item);
                        }
                    } else if (InstagramParser.isProfilePrivate(response.body())) {
                        showLoginPrompt(true);
                    } else {
                        Toast.makeText(activityContext, "Download Faild" + url, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // A 404 is treated like a private page and also opens the login prompt; any
                    // other error code gets a generic toast.
                    if (response.code() == 404) {
                        showLoginPrompt(true);
                    } else {
                        Toast.makeText(activityContext, "Something went wrong, Try again!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Needs both a network connection and a non-null apiClient. The cookie header is built from
     * stored prefs; for example, user id 123 and session abc give "ds_user_id=123; sessionid=abc".
     * The progress bar shown here is hidden by storiesCallback in onNext, onError or onComplete.
     */
    private void loadStories() {
        try {
            AppUtils appUtils = new AppUtils(activityContext);
            if (appUtils.isNetworkAvailable()) {
                if (apiClient != null) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    apiClient.getStories(storiesCallback, "ds_user_id=" + PrefsManager.getInstance(activityContext).getString(PrefsManager.USER_ID_KEY) + "; sessionid=" + PrefsManager.getInstance(activityContext).getString(PrefsManager.SESSION_ID_KEY));
                }
            } else {
                AppUtils.showToast(activityContext, activityContext.getResources().getString(R.string.no_net_conn));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A single observer stored in a field and passed to every getStories call; each onNext builds
     * a new adapter from the users in the response.
     */
    private DisposableObserver<StoriesResponse> storiesCallback = new DisposableObserver<StoriesResponse>() {
        @Override
        public void onComplete() {
            binding.progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onError(Throwable th) {
            binding.progressBar.setVisibility(View.GONE);
            th.printStackTrace();
        }

        @Override
        public void onNext(StoriesResponse response) {
            binding.userListRecyclerView.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
            try {
                // activityContext is passed twice: as the Context and as the
                // HighlightClickListener that routes taps to onHighlightClick.
                storiesAdapter = new UserListAdapter(activityContext, response.getUsers(), activityContext);
                binding.userListRecyclerView.setAdapter(storiesAdapter);
                storiesAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Uses the same network check and cookie header as loadStories, plus the user id of the tapped
     * entry, which selects whose highlights are fetched.
     */
    private void loadHighlights(String userId) {
        try {
            AppUtils appUtils = new AppUtils(activityContext);
            if (appUtils.isNetworkAvailable()) {
                if (apiClient != null) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    apiClient.getHighlights(highlightsCallback, userId, "ds_user_id=" + PrefsManager.getInstance(activityContext).getString(PrefsManager.USER_ID_KEY) + "; sessionid=" + PrefsManager.getInstance(activityContext).getString(PrefsManager.SESSION_ID_KEY));
                }
            } else {
                AppUtils.showToast(activityContext, activityContext.getResources().getString(R.string.no_net_conn));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles the highlights result; on completion it hides the progress bar and then calls
     * ratingDialog.m().
     */
    private DisposableObserver<HighlightsResponse> highlightsCallback = new DisposableObserver<HighlightsResponse>() {
        @Override
        public void onComplete() {
            binding.progressBar.setVisibility(View.GONE);
            ratingDialog.m();
        }

        @Override
        public void onError(Throwable th) {
            binding.progressBar.setVisibility(View.GONE);
            th.printStackTrace();
        }

        @Override
        public void onNext(HighlightsResponse response) {
            binding.storiesRecyclerView.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
            try {
                // If getData() returns null, the call throws, the exception is logged, and the
                // previous adapter stays in place.
                highlightsAdapter = new StatusListAdapter(activityContext, response.getData().getItems());
                binding.storiesRecyclerView.setAdapter(highlightsAdapter);
                highlightsAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Both branches save into AppUtils.instagramDirectory and clear the URL field; they differ
     * only in the fallback extension of the file name. For a post with several items, the field is
     * cleared once per item.
     */
    private void downloadMedia(MediaItem mediaItem) {

        if (mediaItem.isVideo) {
            String videoUrl = mediaItem.url;
            AppUtils.startDownload(videoUrl, AppUtils.instagramDirectory, activityContext, getVideoFileName(videoUrl));
            binding.editText.setText("");
        } else {
            String imageUrl = mediaItem.url;
            AppUtils.startDownload(imageUrl, AppUtils.instagramDirectory, activityContext, getImageFileName(imageUrl));
            binding.editText.setText("");
        }

    }

    /**
     * Wires all click listeners and both layout managers. When the LOGGED_IN flag is already set
     * at startup, it also shows the stories title, loads stories and turns the switch on.
     */
    private void setupViews() {
        clipboardManager = (ClipboardManager) activityContext.getSystemService(CLIPBOARD_SERVICE);
        binding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.infoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Empty text gets the enter_url toast. Text matching Patterns.WEB_URL is validated and
        // fetched, and an interstitial is attempted. Other text gets the invalid-URL toast.
        // ratingDialog.g() runs on every tap, whatever the branch.
        binding.downloadButton.setOnClickListener(view -> {
            String str = binding.editText.getText().toString();
            if (str.equals("")) {
                AppUtils.showToast(activityContext, getResources().getString(R.string.enter_url));
            } else if (Patterns.WEB_URL.matcher(str).matches()) {
                validateAndFetchUrl();
                showInterstitialAd();
            } else {
                AppUtils.showToast(activityContext, getResources().getString(R.string.enter_valid_url));
            }

            ratingDialog.g();
        });

        binding.pasteText.setOnClickListener(v -> pasteClipboardUrl());


        binding.openInstagramLayout.setOnClickListener(view -> AppUtils.openApp(activityContext, "com.instagram.android"));




        // A GridLayoutManager with one span and horizontal orientation gives a single scrolling
        // row of users.
        LinearLayoutManager rightBottomgrid = new GridLayoutManager(getApplicationContext(), 1);
        binding.userListRecyclerView.setLayoutManager(rightBottomgrid);
        binding.userListRecyclerView.setNestedScrollingEnabled(false);
        rightBottomgrid.setOrientation(RecyclerView.HORIZONTAL);
        if (PrefsManager.getInstance(activityContext).getBoolean(PrefsManager.LOGGED_IN_KEY)) {
            showStoriesTitle();
            loadStories();
            binding.loginSwitch.setChecked(true);

        } else {
            binding.loginSwitch.setChecked(false);
        }

        // Request code 100 is the value onActivityResult checks to refresh the login state.
        binding.loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activityContext, LoginActivity.class);
                startActivityForResult(i, 100);
            }
        });

        // When logged out, this opens LoginActivity. When logged in, it asks for confirmation, and
        // Yes clears the flag along with the stored username, password, session id and user id.
        binding.loginInstagramLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PrefsManager.getInstance(activityContext).getBoolean(PrefsManager.LOGGED_IN_KEY)) {
                    Intent i = new Intent(activityContext, LoginActivity.class);
                    startActivityForResult(i, 100);
                } else {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activityContext);
                    // Setting Positive "Yes" Button
                    alertDialog.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            PrefsManager.getInstance(activityContext).putBoolean(PrefsManager.LOGGED_IN_KEY, false);
                            PrefsManager.getInstance(activityContext).putString(PrefsManager.USERNAME_KEY, "");
                            PrefsManager.getInstance(activityContext).putString(PrefsManager.PASSWORD_KEY, "");
                            PrefsManager.getInstance(activityContext).putString(PrefsManager.SESSION_ID_KEY, "");
                            PrefsManager.getInstance(activityContext).putString(PrefsManager.USER_ID_KEY, "");
                            // The flag was set to false just above, so the else branch runs. It
                            // hides both lists, restores the view_stories title and shows
                            // loginText again.
                            if (PrefsManager.getInstance(activityContext).getBoolean(PrefsManager.LOGGED_IN_KEY)) {
                                binding.loginSwitch.setChecked(true);
                            } else {
                                binding.loginSwitch.setChecked(false);
                                binding.userListRecyclerView.setVisibility(View.GONE);
                                binding.storiesRecyclerView.setVisibility(View.GONE);
                                binding.viewStoriesText.setText(activityContext.getResources().getText(R.string.view_stories));
                                binding.loginText.setVisibility(View.VISIBLE);
                            }
                            dialog.cancel();
                        }
                    });
                    // Setting Negative "NO" Button
                    alertDialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Close the dialog
                            dialog.cancel();
                        }
                    });

                    // Showing Alert Message
                    AlertDialog dialog = alertDialog.create();
                    dialog.setTitle(getResources().getString(R.string.do_u_want_to_download_media_from_pvt));
                    dialog.show();
                }
            }
        });

        // Highlights are shown in a vertical grid with three columns.
        LinearLayoutManager feedGrid = new GridLayoutManager(getApplicationContext(), 3);
        binding.storiesRecyclerView.setLayoutManager(feedGrid);
        binding.storiesRecyclerView.setNestedScrollingEnabled(false);
        feedGrid.setOrientation(RecyclerView.VERTICAL);
    }

    /**
     * position is not used; only the user id of the tapped item decides whose highlights load.
     */
    @Override
    public void onHighlightClick(int position, HighlightItem highlightItem) {
        String userId = String.valueOf(highlightItem.getUser().getId());
        loadHighlights(userId);
    }

    /**
     * Builds the interstitial handler from two string-resource ids, attaches a listener that only
     * logs each ad event, and starts loading. showInterstitialAd later shows the ad only once the
     * handler reports ready.
     */
    public void loadInterstitialAd() {
         interstitialHandler = new MBNewInterstitialHandler(this, getString(R.string.fb_placement_interstitial_id), getString(R.string.fb_placement_interstitial_id_unitid));
         interstitialHandler.setInterstitialVideoListener(new NewInterstitialListener() {
               @Override
               public void onResourceLoadSuccess(MBridgeIds ads) {
                   Log.e(TAG, "onResourceLoadSuccess: "+Thread.currentThread() +" "+ ads.toString());
               }

               @Override
               public void onResourceLoadFail(MBridgeIds ads, String errorMsg) {
                   Log.e(TAG, "onResourceLoadFail errorMsg: "+errorMsg+" "+ads.toString());
               }

               @Override
               public void onAdShow(MBridgeIds ads) {
                   Log.e(TAG, "onAdShow: "+ ads.toString());
               }


               @Override
               public void onAdClose(MBridgeIds ads, RewardInfo info) {
                   Log.e(TAG, "onAdClose: isCompleteView\uff1a" + info.isCompleteView()+" " + ads.toString());
               }

               @Override
               public void onVideoComplete(MBridgeIds ads) {
                   Log.e(TAG, "onVideoComplete: "+ ads.toString());
               }

               @Override
               public void onEndcardShow(MBridgeIds ads) {
                   Log.e(TAG, "onEndcardShow: "+ ads.toString());
               }

               @Override
               public void onLoadCampaignSuccess(MBridgeIds ads) {
                   Log.e(TAG, "onLoadCampaignSuccess: "+Thread.currentThread() +" "+ ads.toString());
               }

               @Override
               public void onAdClicked(MBridgeIds ads) {
                   Log.e(TAG, "onAdClicked: "+ ads.toString());
               }

               @Override
               public void onShowFail(MBridgeIds ads, String errorMsg) {
                   Log.e(TAG, "onShowFail: "+errorMsg+" "+ ads.toString());
               }

               @Override
               public void onAdCloseWithNIReward(MBridgeIds ads, RewardInfo rewardInfo) {
                   Log.e(TAG, "onAdCloseWithNIReward: "+ ads.toString()+"  "+rewardInfo.toString());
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
     * Acts only for request code 100 with RESULT_OK. Even then, it rereads the LOGGED_IN flag, so
     * a RESULT_OK without a stored login leaves the switch off and loads nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 100) {
                if (resultCode == Activity.RESULT_OK) {
                    if (PrefsManager.getInstance(activityContext).getBoolean(PrefsManager.LOGGED_IN_KEY)) {
                        binding.loginSwitch.setChecked(true);
                        showStoriesTitle();
                        loadStories();
                    } else {
                        binding.loginSwitch.setChecked(false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public String getImageFileName(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            File f = new File(url.getPath().toString());
            return f.getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return System.currentTimeMillis() + ".png";
    }

    /**
     * Uses the same last-segment rule as getImageFileName, but a malformed URL falls back to the
     * current millisecond time plus .mp4.
     */
    public String getVideoFileName(String videoUrl) {
        try {
            URL url = new URL(videoUrl);
            File f = new File(url.getPath().toString());
            return f.getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return System.currentTimeMillis() + ".mp4";
    }

    /**
     * Switches the header to the stories title and hides the login link; it is called after a
     * login is confirmed or found at startup.
     */
    public void showStoriesTitle() {
        binding.viewStoriesText.setText(activityContext.getResources().getString(R.string.stories));
        binding.loginText.setVisibility(View.GONE);
    }



    /**
     * When shouldLogin is false, the info text is replaced with logininfo; every caller here
     * passes true. The login button dismisses the dialog and opens showLoginWebView, while the
     * later button only dismisses it.
     */
    public void showLoginPrompt(final boolean shouldLogin) {
        final Dialog mDialog = new Dialog(activityContext);
        mDialog.setCancelable(true);
        mDialog.setTitle("Insta Login");
        LayoutInflater layoutInflater = LayoutInflater.from(activityContext);
        @SuppressLint("InflateParams")
        View promptView = layoutInflater.inflate(R.layout.dialog_private_alert, null);
        View btnLogin = promptView.findViewById(R.id.login);
        View btnLater = promptView.findViewById(R.id.latter);

        if (!shouldLogin) {
            TextView textView = promptView.findViewById(R.id.info);
            textView.setText(R.string.logininfo);
        }

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                showLoginWebView();
            }
        });

        btnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });

        mDialog.setContentView(promptView);
        mDialog.show();
    }

    /**
     * Changes the locale of the activity's own Resources in place; a language code such as "hi"
     * becomes new Locale("hi"). Only later resource lookups and inflations see the change.
     */
    public void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = activityContext.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }


    /**
     * Opens Instagram's home page in a WebView inside a dialog, with cookies accepted, so the
     * login session lands in the CookieManager that fetchPageContent reads. The dialog is sized
     * from the activity's decor view; for example, a 1080x2000 view gives a 1058x1600 dialog.
     */
    public void showLoginWebView() {
        loginDialog = new Dialog(activityContext);
        loginDialog.setCancelable(true);
        loginDialog.setTitle("Insta Login");
        WebView webView = new WebView(activityContext);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setWebViewClient(new LoginWebViewClient());
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollbarFadingEnabled(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setLoadWithOverviewMode(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // setAcceptThirdPartyCookies exists only from API 21, so older versions fall back to the
        // global setAcceptCookie.
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= 19) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.getSettings().setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= 16) {
            webView.getSettings().setAllowFileAccessFromFileURLs(true);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        }
        webView.loadUrl("https://www.instagram.com");
        loginDialog.setContentView(webView);
        Window window = loginDialog.getWindow();
        int width = (int) (activityContext.getWindow().peekDecorView().getWidth() * 0.98);
        int height = (int) (activityContext.getWindow().peekDecorView().getHeight() * 0.80);
        window.setLayout(width, height);
        // The dialog is shown before the soft-input mode is set on its window, so the keyboard
        // resizes the dialog instead of covering the login form.
        loginDialog.show();
        loginDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        // Focus is requested after the dialog is shown so that typing reaches the page's login
        // fields.
        webView.requestFocus(View.FOCUS_DOWN);
    }

    /**
     * Watches page loads in the login WebView for a session cookie that ends the login flow.
     */
    class LoginWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Returns false for null. Otherwise the cookie string must contain sessionid and must not
         * contain the literal sequence sessionid%3D%3B.
         */
        public boolean isSessionCookie(String cookie) {
            if (cookie != null && !cookie.contains("sessionid%3D%3B") && cookie.contains("sessionid")) {
                return true;
            }
            return false;
        }

        /**
         * Reads the cookies stored for the URL that just finished loading, then retries with
         * whatever text is currently in the URL field.
         */
        private void checkSessionCookie(WebView view, String url) {
            String cookies = CookieManager.getInstance().getCookie(url);
            if (isSessionCookie(cookies)) {
                // Only the page that finds the dialog still showing closes it and fetches again.
                if (loginDialog.isShowing()) {
                    loginDialog.dismiss();
                    fetchPageContent(binding.editText.getText().toString());
                }
            }
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            // This check runs after every page load. The first page that finishes while the
            // session cookie is present dismisses the dialog and starts the fetch again.
            checkSessionCookie(view, url);
        }
    }
}
