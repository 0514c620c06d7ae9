/*
 * Takes a TikTok link typed or pasted by the user and tries to save its video, falling back
 * through a chain of network requests until one yields a link. downloadFromUrl checks the host and
 * calls requestMediaInfo. On error, downloadCallback calls fetchTikTokMedia. requestCallback then
 * either follows a GET reply into fetchDownloadLinks or drops to fetchWebMedia, and linkCallback
 * falls back to fetchWebMedia too. fetchWebMedia's page is parsed and offered in a dialog with or
 * without watermark. downloadFile saves through PRDownloader, the no-watermark choice is
 * re-encoded by WatermarkRemovalTask, and onDownloadComplete registers the result. An interstitial
 * ad may come before downloading or leaving, and the finishAfterAd and downloadAfterAd flags
 * record what runs once it closes or fails to show.
 */
package com.cd.statussaver.activity;

import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;

import com.cd.statussaver.api.ApiClient;
import com.cd.statussaver.databinding.EditTextLayoutBinding;
import com.cd.statussaver.model.HeaderPageResponse;
import com.cd.statussaver.model.TikTokDownloadResponse;
import com.cd.statussaver.model.TikTokInfoResponse;
import com.cd.statussaver.util.AdManager;
import com.cd.statussaver.util.AppUtils;
import com.cd.statussaver.util.LanguagePrefs;
import com.cd.statussaver.util.MediaParser;
import com.cd.statussaver.util.ParsedMedia;
import com.downloader.OnPauseListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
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

public class TikTokActivity extends AppCompatActivity {
    LanguagePrefs localeManager;
    ApiClient apiClient;
    /**
     * Set to this in onCreate and again in onResume; every callback passes it to the AppUtils
     * helpers.
     */
    TikTokActivity activity;
    /**
     * Set just before the interstitial is shown, so onAdClose or onShowFail knows whether to
     * finish the activity or run the pending download; finishAfterAd is checked first.
     */
    boolean finishAfterAd=false,downloadAfterAd=false;
    private ClipboardManager clipboardManager;
    private MBNewInterstitialHandler interstitialHandler;

    private EditTextLayoutBinding binding;
    private com.github.fernandodev.easyratingdialog.library.EasyRatingDialog ratingDialog;

    /**
     * First stage, fed by requestMediaInfo. Success downloads the returned URL into
     * AppUtils.tikTokDirectory, named by fileNameFromUrl, and an error moves on to
     * fetchTikTokMedia.
     */
    private DisposableObserver<TikTokInfoResponse> downloadCallback=new DisposableObserver<TikTokInfoResponse>(){

        @Override
        public void onComplete() {
            AppUtils.hideProgressDialog(activity);
            ratingDialog.m();
        }

        @Override
        public void onError(Throwable th) {
            // Reads the field again instead of keeping the URL that was sent, so text edited since
            // the request is what the fallback uses.
            fetchTikTokMedia(binding.editText.getText().toString());

        }

        @Override
        public void onNext(TikTokInfoResponse value) {
            AppUtils.hideProgressDialog(activity);
            try {
                String url = value.getUrl();
                AppUtils.startDownload(url, AppUtils.tikTokDirectory, activity, fileNameFromUrl(url));
                // Cleared only after startDownload returned, so a start that throws leaves the
                // link in place and shows the no-media toast instead.
                binding.editText.setText("");


            }catch (Exception e){
                e.printStackTrace();

                AppUtils.showToast(activity, getResources().getString(R.string.no_media_on_tweet));
            }
        }
    };

    /**
     * Second stage, fed by fetchTikTokMedia. Only a non-null response whose method is GET goes on
     * to fetchDownloadLinks. A null method throws in equals and lands in the catch, so it ends in
     * fetchWebMedia like every other case.
     */
    private DisposableObserver<TikTokDownloadResponse> requestCallback=new DisposableObserver<TikTokDownloadResponse>() {
        @Override
        public void onComplete() {

        }

        @Override
        public void onError(Throwable th) {
            fetchWebMedia(binding.editText.getText().toString());


        }

        @Override
        public void onNext(TikTokDownloadResponse response) {

            try {

                if (response!=null && response.method.equals("GET")){
                    fetchDownloadLinks(response);
                }
                else
                {
                    fetchWebMedia(binding.editText.getText().toString());
                }

            }catch (Exception e){
                fetchWebMedia(binding.editText.getText().toString());

            }
        }
    };

    /**
     * Third stage, fed by fetchDownloadLinks. It takes the first video URL from the response's
     * nested item. If any link in that chain is null or the list is empty, it throws, shows the
     * no-media toast and still tries fetchWebMedia.
     */
    private DisposableObserver<HeaderPageResponse> linkCallback=new DisposableObserver<HeaderPageResponse>() {
        @Override
        public void onComplete() {

        }

        @Override
        public void onError(Throwable th) {
            fetchWebMedia(binding.editText.getText().toString());


        }

        @Override
        public void onNext(HeaderPageResponse response) {
            // Hidden before the fallback is tried; fetchWebMedia does not show it again.
            AppUtils.hideProgressDialog(activity);
            try {
                String url = response.getData().getItem().getVideo().getUrlList().get(0);
                String title = response.getData().getItem().getCover().getUrlList().get(0);
                AppUtils.startDownload(url, AppUtils.tikTokDirectory, activity, fileNameFromUrl(url));
                binding.editText.setText("");

                ratingDialog.m();

            }catch (Exception e){
                e.printStackTrace();

                AppUtils.showToast(activity, getResources().getString(R.string.no_media_on_tweet));
                fetchWebMedia(binding.editText.getText().toString());


            }
        }
    };

    /**
     * Last stage, fed by fetchWebMedia with the raw page body. MediaParser turns the body into
     * ParsedMedia. A parse exception leaves parsedMedia null and ends in the no-result toast,
     * while a parsed result with an empty videoUrl shows nothing at all.
     */
    private DisposableObserver<ResponseBody> webCallback=new DisposableObserver<ResponseBody>() {
        @Override
        public void onComplete() {
            AppUtils.hideProgressDialog(activity);
        }

        @Override
        public void onError(Throwable th) {
            AppUtils.hideProgressDialog(activity);
            th.printStackTrace();

            AppUtils.showToast(activity, getResources().getString(R.string.no_result_found));


        }

        @Override
        public void onNext(ResponseBody result) {
            AppUtils.hideProgressDialog(activity);

            ParsedMedia parsedMedia=null;
            try {
                parsedMedia = MediaParser.parse(result.string());
            }catch (Exception e){
                e.printStackTrace();
            }

            if (parsedMedia != null ){
                String url = parsedMedia.videoUrl;
                if (!TextUtils.isEmpty(url)){
                    // Always passes isVideo true, so the options dialog leads to an .mp4 download.
                    showDownloadOptions(url,parsedMedia.fileName,true,parsedMedia.webId);

                }

            } else {

                AppUtils.showToast(activity, getResources().getString(R.string.no_result_found));


            }
        }
    };

    /**
     * The host check is a substring test, so any host containing "tiktok", such as
     * "vm.tiktok.com", passes. A malformed URL, such as one without a scheme, gets the invalid-URL
     * toast.
     */
    private void downloadFromUrl()
    {
        try {
            AppUtils.createFileFolder();
            URL url = new URL(binding.editText.getText().toString());
            String host = url.getHost();

            if (host.contains("tiktok")){
                // requestMediaInfo shows the dialog again itself; showing it twice here does no
                // harm to the flow.
                AppUtils.showProgressDialog(activity);
                requestMediaInfo(binding.editText.getText().toString());

            }
            else
            {
                AppUtils.showToast(activity, getResources().getString(R.string.enter_valid_url));

            }

        }catch (MalformedURLException e){
            AppUtils.showToast(activity, getResources().getString(R.string.enter_valid_url));
        }catch (Exception e){
            e.printStackTrace();

        }

    }

    /**
     * If anything below throws, the field keeps its text. A non-empty
     * "CopyIntent" extra takes priority over the clipboard. getStringExtra returns null when the
     * extra is absent, and the equals call then throws into the catch. Either clipboard branch
     * pastes only text containing "tiktok.com".
     */
    private void pasteFromClipboard()

    {
        try
        {
            String urlFromIntent=getIntent().getStringExtra("CopyIntent");
            if (urlFromIntent.equals(""))
            {
                if (this.clipboardManager.hasPrimaryClip())
                {
                    // Both branches paste the same first item under the same check.
                    // ClipData.Item.getText returns null for a non-text item, so such a clip
                    // throws and is caught, leaving the field as it was.
                    if (!clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)){
                        if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("tiktok.com")) {
                            this.binding.editText.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                        }
                    }
                    else if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("tiktok.com")) {
                        ClipData.Item paste = clipboardManager.getPrimaryClip().getItemAt(0);
                        this.binding.editText.setText(paste.getText().toString());

                    }
                }
            }
            else
            {
                if (urlFromIntent.contains("tiktok.com")) {
                    this.binding.editText.setText(urlFromIntent);

                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Must run after binding is inflated in onCreate, because every listener here reaches into
     * binding.
     */
    private void setupClickListeners(){
        this.clipboardManager = (ClipboardManager) this.activity.getSystemService(CLIPBOARD_SERVICE);
        this.binding.imageBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        this.binding.imageInfo.setOnClickListener(v -> {
        });

        this.binding.pasteText.setOnClickListener(view -> pasteFromClipboard());
        this.binding.downloadButton.setOnClickListener(view -> {
            String url=binding.editText.getText().toString();
            if (url.equals("")){
                AppUtils.showToast(activity, getResources().getString(R.string.enter_url));

            }else if (!Patterns.WEB_URL.matcher(url).matches()){

                AppUtils.showToast(activity, getResources().getString(R.string.enter_valid_url));
            }else{
                try {
                    if (interstitialHandler != null && interstitialHandler.isReady()) {
                        downloadAfterAd=true;
                        interstitialHandler.show();
                    } else {
                        downloadFromUrl();
                    }

                }catch (Exception e){}
            }
        });

        // Replaces the listener set just above, since a view holds a single click listener. Empty
        // text gives the enter-URL toast and text failing Patterns.WEB_URL gives the invalid-URL
        // toast. Otherwise a ready interstitial is shown with downloadAfterAd set, so the download
        // runs on close, or downloadFromUrl runs at once. ratingDialog.g() runs on every click,
        // valid or not.
        this.binding.downloadButton.setOnClickListener(view -> {
            String url=binding.editText.getText().toString();
            if (url.equals("")){
                AppUtils.showToast(activity, getResources().getString(R.string.enter_url));

            }else if (!Patterns.WEB_URL.matcher(url).matches()){

                AppUtils.showToast(activity, getResources().getString(R.string.enter_valid_url));
            }else{
                    try {
                        if (interstitialHandler != null && interstitialHandler.isReady()) {
                            downloadAfterAd=true;
                            interstitialHandler.show();
                        } else {
                            downloadFromUrl();
                        }

                    }catch (Exception e){}

            }
            ratingDialog.g();
        });

        this.binding.openAppLayout.setOnClickListener(view -> {

            // The first package is tried before the second; with neither installed,
            // getLaunchIntentForPackage returns null for both and the unavailable toast shows.
            Intent tiktokLink = activity.getPackageManager().getLaunchIntentForPackage("com.zhiliaoapp.musically.go");
            Intent tiktokNormal = activity.getPackageManager().getLaunchIntentForPackage("com.zhiliaoapp.musically");

            if (tiktokLink != null) {
                activity.startActivity(tiktokLink);
            } else if (tiktokNormal != null) {
                activity.startActivity(tiktokNormal);
            } else {
                AppUtils.showToast(activity, getResources().getString(R.string.app_not_available));
            }
        });
    }

    /**
     * Builds and loads a new handler on each call. onAdClose calls it again, so a fresh ad is
     * loading after each close unless the activity is finishing.
     */
    public void showInterstitialAd() {
        interstitialHandler = new MBNewInterstitialHandler(this, getString(R.string.fb_placement_interstitial_id), getString(R.string.fb_placement_interstitial_id_unitid));
        interstitialHandler.setInterstitialVideoListener(new NewInterstitialListener() {
            @Override
            public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
                Log.e("ContentValues", "onResourceLoadSuccess: " + Thread.currentThread() + " " + mBridgeIds.toString());
            }

            @Override
            public void onResourceLoadFail(MBridgeIds mBridgeIds, String s) {
                Log.e("ContentValues", "onResourceLoadFail errorMsg: " + s + " " + mBridgeIds.toString());
            }

            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                Log.e("ContentValues", "onAdShow: " + mBridgeIds.toString());
            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String s) {
                Log.e("ContentValues", "onShowFail: " + s + " " + mBridgeIds.toString());
                // The ad did not show: what waited for its close runs now.
                if (finishAfterAd) {
                    finish();
                } else if (downloadAfterAd) {
                    downloadFromUrl();
                    downloadAfterAd = false;
                }
            }

            @Override
            public void onAdClicked(MBridgeIds mBridgeIds) {
                Log.e("ContentValues", "onAdClicked: " + mBridgeIds.toString());
            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                Log.e("ContentValues", "onAdClose: isCompleteView\uff1a" + rewardInfo.isCompleteView() + " " + mBridgeIds.toString());
                    // finishAfterAd wins over downloadAfterAd. downloadAfterAd is cleared after
                    // the download starts, so a later close does not repeat it.
                    if (finishAfterAd)
                    {
                        finish();
                    }
                    else {
                        if (downloadAfterAd) {
                            downloadFromUrl();
                            downloadAfterAd = false;
                        }

                        // load the next interstitial
                        showInterstitialAd();

                    }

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
            public void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {
                Log.e("ContentValues", "onLoadCampaignSuccess: " + Thread.currentThread() + " " + mBridgeIds.toString());
            }

            @Override
            public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                Log.e("ContentValues", "onAdCloseWithNIReward: " + mBridgeIds.toString() + "  " + rewardInfo.toString());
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
     * Needs a network and an apiClient. With no network it hides the dialog and toasts; with a
     * null apiClient it does nothing. The link is passed through Keys.encryptData, and the user
     * agent joins the prefix, a fixed version, the package name, build 8, SDK_INT, d.c.a.g.a.a()
     * and the suffix.
     */
    public void requestMediaInfo(String url) {

        try {
            AppUtils mAppUtils = new AppUtils(activity);
            if (mAppUtils.isNetworkAvailable()) {

                if (apiClient != null) {
                    AppUtils.showProgressDialog(activity);
                    String urlToDownload = com.example.videodownloader.tik.utils.Keys.encryptData(this, url);

                    String requestUrl = MediaParser.getInfoUrl();
                    String userAgent = AppUtils.getUserAgentPrefix(this) +
                            "/1.3.3 (" + getPackageName() +
                            "; build:" +
                            8 + " Android SDK " +
                            Build.VERSION.SDK_INT +
                            ") " +
                            d.c.a.g.a.a() +
                            " " + AppUtils.getUserAgentSuffix();
                    // The reply, or its error, arrives in downloadCallback.
                    apiClient.getMediaInfo(downloadCallback, requestUrl, urlToDownload, userAgent);

                }
            } else {

                AppUtils.hideProgressDialog(activity);
                AppUtils.showToast(activity, getResources().getString(R.string.no_net_conn));

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Hands the url and data fields of the GET reply to the API, with the result going to
     * linkCallback. It does nothing when offline or without an apiClient.
     */
    public void fetchDownloadLinks(TikTokDownloadResponse response){

        AppUtils mAppUtils = new AppUtils(activity);
        if (mAppUtils.isNetworkAvailable()) {

            if (apiClient != null) {
                apiClient.getDownloadLinks(linkCallback,response.url,response.data);
            }
        }
    }


    /**
     * Reads the video's size, crops it with FFmpeg and writes to out on a background thread. The
     * blocking dialog shown here is dismissed by WatermarkRemovalCallback, which then calls
     * onDownloadComplete on success.
     */
    public void removeWatermark(File in , File out){

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Removing Watermark, please wait.");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();


        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(in.getAbsolutePath());

        // extractMetadata returns strings. A file with no video track gives null, and
        // Integer.valueOf then throws out of this method with the dialog still up.
        int wid = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int hei = Integer.valueOf( retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        try {
            retriever.release();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }


        // crop away the bottom 18% of the frame
        int cropVal=hei*18/100;

        // Each path is wrapped in single quotes so that a path with spaces stays one FFmpeg
        // argument.
        String inputPath = "'" + in.getAbsolutePath() + "'";
        String outputPath = "'" + out.getAbsolutePath() + "'";

        // crop keeps the full width and in_h minus cropVal rows. With no x or y given, FFmpeg
        // centres the window, so the rows come off the top and bottom equally. For a 1280-row
        // video, cropVal is 1280*18/100 = 230 in integer division, giving 1050 rows with 115 taken
        // from each edge. -y overwrites an existing output file.
        String command = "-y -i " + inputPath + " -filter:v crop=in_w:in_h-" + (cropVal) + " -b:v 2097k -vcodec mpeg4 -crf 0 -preset superfast  " + outputPath;

        // Runs FFmpeg off the UI thread; the task posts its result back through runOnUiThread.
        AsyncTask.execute(new WatermarkRemovalTask(this, out, command, progressDialog));

    }
    /**
     * Registers the saved file with the media store both through MediaScannerConnection and
     * through the scan broadcast. It then toasts, clears the field and calls ratingDialog.m().
     */
    public void onDownloadComplete(File out){

        MediaScannerConnection.scanFile(
                this,
                new String[]{out.getPath()},
                null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });

        if (out != null) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(out);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);
        }

        Toast.makeText(this, "Downloading Completed", Toast.LENGTH_SHORT).show();

        binding.editText.setText("");
        ratingDialog.m();

    }
    public String fileNameFromUrl(String url){
        String fname="";
        try {
            URL parsedUrl = new URL(url);
            File path=new File(parsedUrl.getPath());
            fname=path.getName()+".mp4";

        } catch (MalformedURLException e) {
            e.printStackTrace();
            fname=System.currentTimeMillis()+".mp4";
        }
        return fname;
    }

    /**
     * Second stage, reached from downloadCallback.onError. It sends the encrypted link and the raw
     * link with the same user agent form as requestMediaInfo, and the reply goes to
     * requestCallback. It does nothing when offline or without an apiClient.
     */
    public void fetchTikTokMedia(String fullLink) {

        AppUtils mAppUtils = new AppUtils(activity);
        if (mAppUtils.isNetworkAvailable()) {

            if (apiClient != null) {
                String urlToDownload= com.example.videodownloader.tik.utils.Keys.encryptData(this,fullLink);
                String requestUrl=MediaParser.getRequestUrl();
                String userAgent = AppUtils.getUserAgentPrefix(this) +
                        "/1.3.3 (" + getPackageName() +
                        "; build:" +
                        8 + " Android SDK " +
                        Build.VERSION.SDK_INT +
                        ") " +
                        d.c.a.g.a.a() +
                        " " + AppUtils.getUserAgentSuffix();
                apiClient.requestDownload(requestCallback, requestUrl, urlToDownload, fullLink, userAgent);

            }
        }
    }

    /**
     * A ready interstitial delays the finish until it closes or fails to show. Any exception is
     * swallowed, leaving the activity open.
     */
    @Override
    public void onBackPressed() {
        try {

            if (interstitialHandler != null && interstitialHandler.isReady()) {
                finishAfterAd=true;
                interstitialHandler.show();
            } else {

                finish();
            }
        }catch (Exception e){}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity and ratingDialog are set first because every callback and listener uses them.
        activity=this;
        ratingDialog=new com.github.fernandodev.easyratingdialog.library.EasyRatingDialog(this);

        localeManager = new LanguagePrefs(activity);
        // Applied before setContentView, so the inflated views and the strings looked up later use
        // the saved language.
        setLocale(localeManager.getLanguage());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tik_tok);


        // Obtained before setupClickListeners, since any click path ends in an apiClient null
        // check that would otherwise skip the request.
        apiClient = ApiClient.getInstance(activity);
        AppUtils.createFileFolder();
        setupClickListeners();
        AdManager.loadDefaultBannerAd(activity, binding.bannerView);
        AdManager.loadAppsTopBannerAd(activity, binding.topBannerView);
        AdManager.showNativeAd(activity, binding.layoutHowTo.frameLayout);
        showInterstitialAd();

        // Registered here and unregistered in onDestroy. The pair must stay matched, because
        // unregistering a receiver that is not registered throws IllegalArgumentException.
        registerReceiver(AppUtils.downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public void onDestroy() {
        AppUtils.hideProgressDialog(activity);
        unregisterReceiver(AppUtils.downloadCompleteReceiver);

        super.onDestroy();
    }

    /**
     * Each resume re-reads the clipboard, so returning with a copied link fills the field,
     * replacing typed text when a matching link is found.
     */
    @Override
    protected void onResume() {
        super.onResume();

        activity=this;
        this.clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        try {
            // Posted on topLayout with a 500 ms delay; the paste runs on the UI thread after that
            // wait.
            this.binding.topLayout.postDelayed(new Runnable() {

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
     * Final fallback: fetches the page itself with a desktop browser user agent, and webCallback
     * parses it. It does nothing when offline or without an apiClient.
     */
    public void fetchWebMedia(String tikTokUrl) {
        AppUtils mAppUtils = new AppUtils(activity);
        if (mAppUtils.isNetworkAvailable()) {
            if (apiClient != null) {
                String userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/90.0.4430.212 Safari/537.36";
                apiClient.getWebPage(webCallback, userAgent, tikTokUrl);
            }
        }
    }

    /**
     * Both branches use the same Downloads/StatusSaver/TikTok folder, creating it when absent, and
     * differ only in the name: VIDEO_ plus millis .mp4 for video, MP3_ plus millis .mp3 otherwise.
     */
    public void downloadFile(String downloadUrl,String fileName,boolean isVideo,String webId,boolean needToSlice) {

        File f; String fileNameFinal;
        if (isVideo)
        {
            f= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS+"/"+ "StatusSaver"+"/"+"TikTok"+"/");
            if (!f.isDirectory()){
                f.mkdirs();}

            fileNameFinal="VIDEO_"+String.valueOf(System.currentTimeMillis())+".mp4";
            String imgname="/IMG_"+String.valueOf(System.currentTimeMillis())+".jpg";

        }
        else
        {
            f= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS+"/"+ "StatusSaver"+"/"+"TikTok"+"/");
            if (!f.isDirectory()){
                f.mkdirs();}

            fileNameFinal="MP3_"+String.valueOf(System.currentTimeMillis())+".mp3";

        }

        File dirFile=f;
        String filePath=fileNameFinal;
        // The same id fills both cookies; for webId 123 this gives tt_webid_v2=123; tt_webid=123;.
        String webIds="tt_webid_v2="+webId+"; tt_webid="+webId+";";

        // a video that needs watermark removal is downloaded to temp.mp4 first
        String finalFileName=needToSlice&isVideo?"temp.mp4":filePath;

        com.downloader.request.DownloadRequestBuilder downloadBuilder = PRDownloader.download(downloadUrl,
                dirFile.getAbsolutePath(), finalFileName);

        String userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0.3987.163 Safari/537.36";
        String referer="https://www.tiktok.com/";

        // The browser user agent, the site referer and the id cookies go on the request itself, so
        // the download appears as a browser request from the site.
        downloadBuilder.setHeader("User-Agent", userAgent);
        downloadBuilder.setHeader("Referer", referer);
        downloadBuilder.setHeader("Cookie", webIds);

        com.downloader.request.DownloadRequest downloadRequest = downloadBuilder.build();

        downloadRequest.setOnStartOrResumeListener(new OnStartOrResumeListener() {
            @Override
            public void onStartOrResume() {

            }
        });

        downloadRequest.setOnPauseListener(new OnPauseListener() {
            @Override
            public void onPause() {

            }
        });

        downloadRequest.setOnCancelListener(new com.downloader.OnCancelListener() {
            @Override
            public void onCancel() {
            }
        });

        downloadRequest.start(new com.downloader.OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                AppUtils.hideProgressDialog(activity);
                // Paths are rebuilt from the same folder: with slicing, temp.mp4 is the input to
                // removeWatermark and the VIDEO_ name is its output; otherwise the file already
                // carries its final name.
                File tempFile=new File(dirFile.getAbsolutePath(),"temp.mp4");
                File fullFile=new File(dirFile.getAbsolutePath(),filePath);

                if (needToSlice & isVideo){

                    removeWatermark(tempFile,fullFile);

                }
                else {

                    // Qualified with TikTokActivity.this because this listener's own method is
                    // also named onDownloadComplete.
                    TikTokActivity.this.onDownloadComplete(fullFile);

                }
            }

            @Override
            public void onError(com.downloader.Error error) {
                // Falls back to a fixed message when the server gave none.
                String downloadError = "Something went wrong, Try again!";
                // Falls back to a fixed message when the server gave none. The progress dialog is
                // not hidden on this path.
                if (error.getServerErrorMessage() != null)
                    downloadError = error.getServerErrorMessage();
                AppUtils.showToast(activity, downloadError);

            }
        });

    }

    /**
     * Changes the activity's Resources configuration in place, so string lookups that follow use
     * the new language.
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
     * The card and the image of each option do the same thing, so either tap works. With-watermark
     * passes needToSlice false and no-watermark passes true. Each choice dismisses the dialog and
     * shows the progress dialog, which downloadFile's completion hides.
     */
    public void showDownloadOptions(String videoUrl,String fileName,boolean isVideo,String webId) {

        AppUtils.hideProgressDialog(activity);
        final Dialog dialog = new Dialog(TikTokActivity.this);
        dialog.setContentView(R.layout.layout_download_options);
        // Cancelable, so back or the close image dismisses the dialog without downloading.
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView cancelImage = dialog.findViewById(R.id.idIvCloseDialog);

        CardView withWatermarkCard = dialog.findViewById(R.id.idCvWithWatermark);
        CardView noWatermarkCard = dialog.findViewById(R.id.idCvNoWatermark);

        ImageView withWatermarkImage=dialog.findViewById(R.id.idIvWithWatermark);
        ImageView noWatermarkImage=dialog.findViewById(R.id.idIvNoWatermark);

        cancelImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        withWatermarkCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                AppUtils.showProgressDialog(activity);
                downloadFile(videoUrl,fileName,isVideo,webId,false);
            }
        });

        withWatermarkImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                AppUtils.showProgressDialog(activity);
                downloadFile(videoUrl,fileName,isVideo,webId,false);

            }
        });

        noWatermarkCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                AppUtils.showProgressDialog(activity);

                downloadFile(videoUrl,fileName,isVideo,webId,true);
                }
        });

        noWatermarkImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                AppUtils.showProgressDialog(activity);

                downloadFile(videoUrl,fileName,isVideo,webId,true);
            }
        });
        dialog.show();

    }
}
