/*
 * Downloads the media behind a pasted post link. The download button checks the text and, when an
 * interstitial ad is ready, shows the ad first and runs the search when the ad closes or fails to
 * show. The search fetches the page through ApiClient, and pageObserver reads the first JSON-LD
 * script with Jsoup and passes its contentUrl to AppUtils.startDownload. Two flags, retryAfterAd
 * and closeAppOnAdClose, carry the pending action from the click or back handler to the ad
 * callbacks. onCreate registers the download-complete receiver that onDestroy unregisters.
 */
package com.cd.statussaver.activity;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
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
import com.cd.statussaver.databinding.BaseMainBinding;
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

import io.reactivex.observers.DisposableObserver;
import okhttp3.ResponseBody;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.jsoup.Jsoup;

public class ShareChatActivity extends AppCompatActivity {
	private static final String TAG = "ContentValues";

	ShareChatActivity activity;
	BaseMainBinding binding;
	ApiClient fetcher;
	ProgressDialog progressDialog;
	AsyncTask downloadTask;
	LanguagePrefs localeProvider;
	private ClipboardManager clipboardManager;
	private EasyRatingDialog ratingDialog;
	private Pattern DATA_REGEX = Pattern.compile("window\\.data \\s*=\\s*(\\{.+?\\});");
	/**
	 * These flags are set just before the interstitial is shown. The close and show-fail callbacks
	 * read them, and closeAppOnAdClose takes precedence, so a pending search is dropped once back
	 * has been pressed.
	 */
	boolean closeAppOnAdClose = false;
	boolean retryAfterAd = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		ratingDialog = new EasyRatingDialog(this);
		localeProvider = new LanguagePrefs(activity);
		// The locale is applied before setContentView so that the layout inflated next resolves
		// its strings in the chosen language.
		setLocale(localeProvider.getLanguage());
		binding = DataBindingUtil.setContentView(this, R.layout.activity_sharechat);
		fetcher = ApiClient.getInstance(activity);
		AppUtils.createFileFolder();

		setupClickListeners();
		AdManager.loadAppsTopBannerAd(activity, binding.topBannerView);
		// The banner views are kept in fields so that onDestroy can release them.
		topBannerView = binding.topBannerView;
		AdManager.loadDefaultBannerAd(activity, binding.bannerView);
		bottomBannerView = binding.bannerView;
		AdManager.showNativeAd(activity, binding.howToLayout.frameLayout);
		loadInterstitialAd();
		setupProgressDialog();

		// This registration of the shared static receiver is paired with the unregisterReceiver
		// call in onDestroy, so the two must stay matched.
		registerReceiver(AppUtils.downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
	}

	/**
	 * The only check here is that the text contains "sharechat", so any text with that substring
	 * reaches loadPage. Exceptions are printed and swallowed, leaving the screen unchanged.
	 */
	private void searchFromInput() {
		try {
			AppUtils.createFileFolder();
			final String inputUrl = binding.editText.getText().toString();
			if (inputUrl.contains("sharechat")) {
				AppUtils.showProgressDialog(activity);
				loadPage(inputUrl);
			}else {
				AppUtils.showToast(activity, getResources().getString(R.string.enter_valid_url));
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * A non-empty "CopyIntent" launch extra always wins, and the clipboard is read only when that
	 * extra is empty. From either source, text fills the field only when it contains "sharechat",
	 * so other clipboard content is ignored.
	 */
	private void pasteSharedUrl(){
		try {
			final String copyIntent = getIntent().getStringExtra("CopyIntent");
			if (!copyIntent.equals("")) {
				if (copyIntent.contains("sharechat")){
					binding.editText.setText(copyIntent);
				}
			}else {
				if (clipboardManager.hasPrimaryClip()) {
					if (!clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
						String text = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
						if (text.contains("sharechat")){
							binding.editText.setText(text);
						}
					} else {
						ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
						if (item.getText().toString().contains("sharechat")){
							binding.editText.setText(item.getText().toString());
						}
					}
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * clipboardManager is first assigned here, before any paste can run. onResume fetches it again
	 * on every return to the screen.
	 */
	private void setupClickListeners() {
		clipboardManager = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);

		binding.backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		binding.infoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});

		// The input passes three gates in order: empty text shows enter_url, text that fails
		// Patterns.WEB_URL shows enter_valid_url, and any other text goes on to the search. For
		// example, "hello" stops at the second gate, while a web URL without "sharechat" passes
		// here but is rejected later in searchFromInput.
		binding.downloadButton.setOnClickListener(v -> {
			final String inputUrl = binding.editText.getText().toString();
			if (inputUrl.equals("")) {
				AppUtils.showToast(activity, getResources().getString(R.string.enter_url));
			}else {
				if (!Patterns.WEB_URL.matcher(inputUrl).matches()) {
					AppUtils.showToast(activity, getResources().getString(R.string.enter_valid_url));
				} else {
					try {
						// When an ad is ready, the search is deferred: retryAfterAd makes
						// onAdClose or onShowFail run searchFromInput once and then clear the
						// flag.
						if (interstitialAd != null && interstitialAd.isReady()) {
							retryAfterAd = true;
							interstitialAd.show();
						} else {
							searchFromInput();
						}
					}catch (Exception e){

					}
				}
			}
			ratingDialog.g();
		});

		binding.pasteText.setOnClickListener(v -> pasteSharedUrl());

		binding.openAppLayout.setOnClickListener(v -> {
			// Opens the installed app by its package name through AppUtils.
			AppUtils.openApp(activity, "in.mohalla.sharechat");
		});
	}

	private MBNewInterstitialHandler interstitialAd;

	public void loadInterstitialAd() {
		// Each call builds a new handler and listener and replaces the previous one. onAdClose
		// calls this method again so that the next click has a fresh ad to show.
		interstitialAd = new MBNewInterstitialHandler(this, getString(R.string.fb_placement_interstitial_id), getString(R.string.fb_placement_interstitial_id_unitid));
		interstitialAd.setInterstitialVideoListener(new NewInterstitialListener() {

			@Override
			public void onResourceLoadSuccess(MBridgeIds ids) {
				Log.e(TAG, "onResourceLoadSuccess: " + Thread.currentThread() + " " + ids.toString());
			}

			@Override
			public void onResourceLoadFail(MBridgeIds ids, String errorMsg) {
				Log.e(TAG, "onResourceLoadFail errorMsg: " + errorMsg + " " + ids.toString());
			}

			@Override
			public void onAdClicked(MBridgeIds ids) {
				Log.e(TAG, "onAdClicked: " + ids.toString());
			}

			@Override
			public void onAdShow(MBridgeIds ids) {
				Log.e(TAG, "onAdShow: " + ids.toString());
			}

			@Override
			public void onShowFail(MBridgeIds ids, String errorMsg) {
				Log.e(TAG, "onShowFail: " + errorMsg + " " + ids.toString());
				// The ad did not show: what waited for its close runs now.
				if (closeAppOnAdClose) {
					finish();
				} else if (retryAfterAd) {
					searchFromInput();
					retryAfterAd = false;
				}
			}

			@Override
			public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {
				Log.e(TAG, "onAdClose: isCompleteView：" + rewardInfo.isCompleteView() + " " + ids.toString());
				// On close, finishing takes precedence. Otherwise the deferred search runs once
				// and a new ad is loaded, whereas onShowFail runs the pending action but loads no
				// new ad.
				if (closeAppOnAdClose){
					finish();
				} else {
					if (retryAfterAd){
						searchFromInput();
						retryAfterAd = false;
					}
					loadInterstitialAd();
				}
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
		// The click and back handlers use isReady() to choose between showing this ad and acting
		// at once.
		interstitialAd.load();
	}

	/**
	 * The response goes to the single pageObserver field, which is reused for every fetch.
	 */
	public void loadPage(String url) {
		try {
			AppUtils utils = new AppUtils(activity);
			// With no network the dialog is hidden and a message is shown. With a null fetcher nothing
			// happens at all.
			if (utils.isNetworkAvailable()) {
				if (fetcher != null) {
					AppUtils.showProgressDialog(activity);
					fetcher.fetchPage(pageObserver, url);
				}
			} else {
				AppUtils.hideProgressDialog(activity);
				AppUtils.showToast(activity, getResources().getString(R.string.no_net_conn));
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	private DisposableObserver<ResponseBody> pageObserver = new DisposableObserver<ResponseBody>() {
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
		public void onNext(ResponseBody response) {
			AppUtils.hideProgressDialog(activity);
			try {
				String jsonLd = Jsoup.parse(response.string())
						.select("script[type=application/ld+json]")
						.first()
						.data();
				JSONObject jsonObject = new JSONObject(jsonLd);
				// Both branches download contentUrl into sharechatDirectory under a name taken
				// from its path, so the "@type" check does not change what is saved.
				if (jsonObject.getString("@type").contains("VideoObject")) {
					String thumbUrl = jsonObject.optString("thumbnail");
					String downloadUrl = jsonObject.getString("contentUrl");
					AppUtils.startDownload(downloadUrl, AppUtils.sharechatDirectory, activity, fileNameFromUrl(downloadUrl));
				} else {
					String downloadUrl = jsonObject.getString("contentUrl");
					AppUtils.startDownload(downloadUrl, AppUtils.sharechatDirectory, activity, fileNameFromUrl(downloadUrl));
				}
				binding.editText.setText("");
			} catch (Exception e) {
				e.printStackTrace();
				AppUtils.showToast(activity, getResources().getString(R.string.no_media_on_tweet));
			}
		}
	};

	/**
	 * URL.getPath drops the host and the query, and File.getName keeps the last segment, so a URL
	 * whose path is /v/clip1.mp4 and has a query string gives "clip1.mp4". A malformed URL yields
	 * the current milliseconds plus ".mp4".
	 */
	public String fileNameFromUrl(String url) {
		try {
			File file = new File(new URL(url).getPath());
			return "" + file.getName();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return System.currentTimeMillis() + ".mp4";
		}
	}

	/**
	 * The dialog cannot be dismissed by tapping outside it or pressing back, so Cancel is the only
	 * way out. Cancel always dismisses it, and when downloadTask is set it also resets the
	 * progress and cancels the task with interruption.
	 */
	void setupProgressDialog() {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage(getResources().getString(R.string.downloadin_video));
		progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFD4D9D0")));
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				progressDialog.dismiss();
				if (downloadTask != null) {
					progressDialog.setProgress(0);
					downloadTask.cancel(true);
				}
			}
		});
	}

	/**
	 * Both banners are released and the receiver from onCreate is unregistered before
	 * super.onDestroy.
	 */
	@Override
	public void onDestroy() {
		if (topBannerView != null) {
			topBannerView.release();
		}
		if (bottomBannerView != null) {
			bottomBannerView.release();
		}
		unregisterReceiver(AppUtils.downloadCompleteReceiver);
		super.onDestroy();
	}

	/**
	 * With a ready ad, closeAppOnAdClose makes the close or show-fail callback finish the
	 * activity. Without one, the activity finishes at once.
	 */
	@Override
	public void onBackPressed() {
		try {
			if (interstitialAd != null && interstitialAd.isReady()) {
				closeAppOnAdClose = true;
				interstitialAd.show();
			} else {
				finish();
			}
		}catch (Exception e){

		}
	}

	private MBBannerView topBannerView, bottomBannerView;

	@Override
	protected void onResume() {
		super.onResume();
		// The activity field is reset on each resume.
		activity = this;
		clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		try {
			// Pasting is delayed 500 ms after every resume, so the field is refilled from the
			// launch extra or clipboard each time the screen returns, when they hold a link.
			binding.topLayout.postDelayed(new Runnable() {
				@Override
				public void run() {
					pasteSharedUrl();
				}
			}, 500);
		} catch (Exception e) {
			e.getMessage();
		}
	}

	/**
	 * The language code is written into the shared Resources configuration, which affects
	 * resources read afterwards, so onCreate calls this before inflating the layout.
	 */
	public void setLocale(String lang) {
		Locale locale = new Locale(lang);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		android.content.res.Configuration conf = res.getConfiguration();
		conf.locale = locale;
		res.updateConfiguration(conf, dm);
	}
}
