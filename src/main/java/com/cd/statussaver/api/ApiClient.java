/*
 * Lazily created singleton that wraps two Retrofit ApiService instances: one built here for
 * general requests, and one from InstagramClient for Instagram calls. Every public method builds
 * an Observable from one of them and passes it to deliver. deliver subscribes on the RxJava io
 * scheduler, observes on a scheduler that posts to the main looper, and forwards each event to the
 * screen's callback.
 */
package com.cd.statussaver.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.cd.statussaver.model.HeaderPageResponse;
import com.cd.statussaver.model.MediaIdResponse;
import com.cd.statussaver.model.MobilePageResponse;
import com.cd.statussaver.model.TikTokDownloadResponse;
import com.cd.statussaver.model.TikTokInfoResponse;
import com.cd.statussaver.model.story.HighlightsResponse;
import com.cd.statussaver.model.story.StoriesResponse;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one client of ApiService that the downloader screens share. Each request runs off the main
 * thread and its result reaches the screen's callback on the main thread.
 */
public class ApiClient {
    /**
     * Sent as the user agent on both Instagram requests.
     */
    private static final String INSTAGRAM_USER_AGENT = "Instagram 10.26.0 Android";
    private static ApiClient instance;
    private final ApiService service;
    private final ApiService instagram;
    /**
     * Handler on the main looper. deliver uses its post method as an Executor, so results land on
     * the UI thread.
     */
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    private ApiClient(Activity activity) {
        instagram = InstagramClient.getInstance(activity).createApi();
        // Gson reads the JSON bodies, and the RxJava 2 adapter makes each ApiService method return
        // an Observable.
        service = new Retrofit.Builder()
                .baseUrl("https://localhost/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * synchronized, so two screens cannot build two clients at once. Only the first caller's
     * Activity reaches InstagramClient; later callers' activities are ignored.
     */
    public static synchronized ApiClient getInstance(Activity activity) {
        if (instance == null) {
            instance = new ApiClient(activity);
        }
        return instance;
    }

    /**
     * A screen passes the same callback for every link, and an RxJava observer takes one
     * subscription only: a fresh observer hands each result on to it.
     */
    private <T> void deliver(Observable<T> request, DisposableObserver<T> callback) {
        // subscribeOn moves the network call onto the io pool. Schedulers.from turns
        // mainThread::post into an executor, so onNext, onError and onComplete arrive on the main
        // thread in order.
        request.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(mainThread::post))
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(T value) {
                        callback.onNext(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onComplete();
                    }
                });
    }

    /** A web page: the downloader screens read the media's address from it. */
    public void fetchPage(DisposableObserver<ResponseBody> callback, String url) {
        // The body comes back raw, as a ResponseBody, for the screen to parse.
        deliver(service.getHtml(url), callback);
    }

    public void fetchJoshVideo(DisposableObserver<MobilePageResponse> callback, String url) {
        deliver(service.getMobilePage(url), callback);
    }

    public void getMediaInfo(DisposableObserver<TikTokInfoResponse> callback, String url, String encryptedLink,
                             String userAgent) {
        deliver(service.postTikTokUrl(url, encryptedLink, userAgent), callback);
    }

    public void requestDownload(DisposableObserver<TikTokDownloadResponse> callback, String url, String encryptedLink,
                                String link, String userAgent) {
        deliver(service.postTikTokDownload(url, encryptedLink, link, userAgent), callback);
    }

    public void getDownloadLinks(DisposableObserver<HeaderPageResponse> callback, String url, Map<String, String> headers) {
        deliver(service.getWithHeaders(headers, url), callback);
    }

    public void getWebPage(DisposableObserver<ResponseBody> callback, String userAgent, String url) {
        deliver(service.getHtmlWithReferer(userAgent, url), callback);
    }

    /** The stories tray of the user whose session the cookie holds. */
    public void getStories(DisposableObserver<StoriesResponse> callback, String cookie) {
        // Fixed endpoint: only the cookie changes from call to call.
        deliver(instagram.getStories("https://i.instagram.com/api/v1/feed/reels_tray/", cookie,
                INSTAGRAM_USER_AGENT), callback);
    }

    /** The story items of a user. */
    public void getHighlights(DisposableObserver<HighlightsResponse> callback, String userId, String cookie) {
        // The user id is joined into the path as it is: id 123 gives ".../feed/user/123/story/".
        // It is not encoded, so it must be a plain id.
        deliver(instagram.getInstagramPage("https://i.instagram.com/api/v1/feed/user/" + userId + "/story/", cookie,
                INSTAGRAM_USER_AGENT), callback);
    }

    public void requestMedia(DisposableObserver<MediaIdResponse> callback, String url, String id) {
        deliver(service.postMediaId(url, id), callback);
    }
}
