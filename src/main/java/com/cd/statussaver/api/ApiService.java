/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Every method takes its full target
 * through @Url, so the base URL of whichever Retrofit instance creates it only resolves relative
 * paths. Observable methods need an RxJava2 call adapter, which InstagramClient registers. Call
 * methods work without one. Typed replies are parsed by the JSON converter, and ResponseBody hands
 * back the raw bytes. The Call<String> method needs a scalars converter, which RetrofitFactory
 * registers ahead of Gson.
 */
package com.cd.statussaver.api;

import com.cd.statussaver.model.ShortLinkResponse;
import com.cd.statussaver.model.HeaderPageResponse;
import com.cd.statussaver.model.MediaIdResponse;
import com.cd.statussaver.model.MobilePageResponse;
import com.cd.statussaver.model.TikTokDownloadResponse;
import com.cd.statussaver.model.TikTokInfoResponse;
import com.cd.statussaver.model.story.HighlightsResponse;
import com.cd.statussaver.model.story.StoriesResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Url;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * The four values go out as a form-encoded body under the quoted keys, not the Java parameter
     * names, and a null value leaves its key out.
     */
    @FormUrlEncoded
    @POST
    Observable<ShortLinkResponse> requestShortLink(
            @Url String url,
            @Field("shortKey") String shortKey,
            @Field("os") String platform,
            @Field("sig") String signature,
            @Field("client_key") String clientKey);

    @GET
    Observable<ResponseBody> getHtml(@Url String url);

    /**
     * The fixed Referer and empty Cookie are sent alongside the caller's User-Agent. An
     * interceptor that rewrites User-Agent, like the one in RetrofitFactory, would replace the
     * caller's value.
     */
    @GET
    @Headers({
            "Referer: https://www.tiktok.com/foryou?lang=en",
            "Cookie: "
    })
    Observable<ResponseBody> getHtmlWithReferer(@Header("User-Agent") String userAgent, @Url String url);

    /**
     * getContent, getStream, getRaw, getMedia, getProfile and getEmbed are declared identically.
     * The caller must close or fully read each ResponseBody to free the connection.
     */
    @GET
    Observable<ResponseBody> getContent(@Url String url);


    @GET
    Observable<ResponseBody> getStream(@Url String url);

    @GET
    @Headers("User-Agent: Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36")
    Observable<ResponseBody> getDesktopPage(@Url String url);


    /**
     * The body is posted unchanged, and its own MediaType sets the Content-Type.
     */
    @POST
    Observable<ResponseBody> postBody(@Body RequestBody body, @Url String url);

    /**
     * Cookie and User-Agent are supplied per call rather than fixed, and the JSON reply is mapped
     * onto HighlightsResponse.
     */
    @GET
    Observable<HighlightsResponse> getInstagramPage(
            @Url String url,
            @Header("Cookie") String cookie,
            @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @POST
    Observable<MediaIdResponse> postMediaId(
            @Url String url,
            @Field("id") String id);

    @FormUrlEncoded
    @POST
    Observable<TikTokInfoResponse> postTikTokUrl(
            @Url String url,
            @Field("tiktokurl") String encryptedLink,
            @Header("User-Agent") String userAgent);

    @GET
    Observable<ResponseBody> getRaw(@Url String url);

    /**
     * A Call runs once: execute() blocks the current thread, and enqueue() delivers to the
     * Retrofit callback executor.
     */
    @GET
    Call<ResponseBody> fetchUrl(@Url String url);


    /**
     * The converter chosen for String decides how the body becomes text, and both headers are sent
     * as given.
     */
    @GET
    Call<String> fetchText(@Header("User-Agent") String userAgent, @Header("Cookie") String cookie, @Url String url);

    @GET
    Observable<ResponseBody> getMedia(@Url String url);

    @GET
    Observable<ResponseBody> getProfile(@Url String url);

    /**
     * The fixed desktop User-Agent is the only difference from fetchUrl.
     */
    @GET
    @Headers("User-Agent: Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/101.0.4951.41 Safari/537.36")
    Call<ResponseBody> getPageCall(@Url String url);

    @GET
    Observable<ResponseBody> getEmbed(@Url String url);

    @GET
    @Headers("User-Agent: Mozilla/5.0 (Linux; Android 8.0; Pixel 2 Build/OPD3.170816.012) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/84.0.4147.135 Mobile Safari/537.36")
    Observable<MobilePageResponse> getMobilePage(@Url String url);

    /**
     * This endpoint matches postTikTokUrl but adds a url field and maps the reply to
     * TikTokDownloadResponse.
     */
    @FormUrlEncoded
    @POST
    Observable<TikTokDownloadResponse> postTikTokDownload(
            @Url String url,
            @Field("tiktokurl") String tiktokurl,
            @Field("url") String mediaUrl,
            @Header("User-Agent") String userAgent
    );

    @GET
    Observable<StoriesResponse> getStories(
            @Url String url,
            @Header("Cookie") String cookie,
            @Header("User-Agent") String userAgent);

    @GET
    @Headers("User-Agent: Mozilla/5.0 (Linux; Android 8.0.0; Pixel 2 XL Build/OPD1.170816.004) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.88 Mobile Safari/537.36")
    Call<ResponseBody> getMobileCall(@Url String url);

    /**
     * Every map entry becomes a header, and a null map, key or value makes Retrofit throw while
     * building the request.
     */
    @GET
    Observable<HeaderPageResponse> getWithHeaders(
            @HeaderMap Map<String, String> headers,
            @Url String url
    );
}
