/*
 * Keeps one Retrofit instance, created when the class loads, with a fixed base URL, Gson
 * conversion and an RxJava2 adapter so Observable methods of ApiService work. Its OkHttp client
 * retries connection failures and allows two minutes for connect, read and write. getInstance
 * returns the shared object, and createApi builds service proxies over it.
 */
package com.cd.statussaver.api;

import android.app.Activity;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class InstagramClient {

    private static final InstagramClient instance = new InstagramClient();
    private static Retrofit retrofit;

    private InstagramClient() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder client = new OkHttpClient().newBuilder();

        client.retryOnConnectionFailure(true);

        client.readTimeout(2, TimeUnit.MINUTES);
        client.connectTimeout(2, TimeUnit.MINUTES);
        client.writeTimeout(2, TimeUnit.MINUTES);

        OkHttpClient httpClient = client.build();

        // The constructor runs only once, through the static instance field, so retrofit is still
        // null here on that single run.
        if (retrofit == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl("https://www.instagram.com/");
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            retrofitBuilder.client(httpClient);
            retrofit = retrofitBuilder.build();
        }
    }

    public static InstagramClient getInstance(Activity activity) {
        return instance;
    }

    /**
     * Each call makes a new proxy, but all proxies share one Retrofit and therefore one
     * OkHttpClient with its connection pool.
     */
    public ApiService createApi() {
        return retrofit.create(ApiService.class);
    }
}
