/*
 * Builds a Retrofit instance whose OkHttp client stamps every request with a User-Agent made from
 * the app label, package name, SDK level and device name. Call callbacks run on the main looper.
 * Replies convert to strings or primitives first and to lenient JSON otherwise. Each
 * createRetrofit call builds a new client and interceptor, so separate instances share nothing.
 */
package com.cd.statussaver.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitFactory {

    public static Retrofit createRetrofit(Context context, boolean retryOnFailure) {

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient mode accepts malformed JSON such as unquoted names, which strict Gson rejects.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit requires a base URL ending in '/'. ApiService calls pass absolute @Url values,
        // so this is only used for relative ones.
        retrofitBuilder.baseUrl("https://your.api.url/");
        retrofitBuilder.client(createHttpClient(context, retryOnFailure));
        // The callers' callbacks touch views, so they run on the main thread.
        retrofitBuilder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
        // Retrofit asks converters in registration order, so String and primitive types go to
        // scalars and everything else falls through to Gson.
        retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));

        return retrofitBuilder.build();
    }

    private static OkHttpClient createHttpClient(Context context, boolean retryOnFailure) {

        OkHttpClient.Builder client = new OkHttpClient().newBuilder();

        client.retryOnConnectionFailure(retryOnFailure);

        client.connectTimeout(3, TimeUnit.MINUTES);
        client.readTimeout(3, TimeUnit.MINUTES);
        client.writeTimeout(3, TimeUnit.MINUTES);

        // As an application interceptor it runs once per call, and it replaces any User-Agent set
        // by @Header or @Headers on ApiService methods.
        client.addInterceptor(new UserAgentInterceptor(context));

        return client.build();
    }

    // Replaces the User-Agent header of every request with one built from app and device info.
    static class UserAgentInterceptor implements Interceptor {

        /**
         * Built once in the constructor and reused for every request through this client.
         */
        private String userAgent;

        UserAgentInterceptor(Context context) {

            String appName = getAppName(context);

            // No separator follows the app name: a label "Saver" on SDK 30 starts "Saver1.3.3
            // (<package>; build:8 Android SDK 30) ".
            userAgent = appName + "1.3.3" +
                    " (" + context.getPackageName() +
                    "; build:8 Android SDK " + Build.VERSION.SDK_INT +
                    ") " + d.c.a.g.a.a() +
                    " " + getDeviceName();

        }

        /**
         * Uppercases the first letter at the start and after whitespace, and leaves other
         * characters alone. For example, "alpha one" becomes "Alpha One". A non-letter does not
         * clear the flag, so "2x" becomes "2X". Empty or null input is returned as is.
         */
        private String capitalizeWords(String str) {

            if (TextUtils.isEmpty(str)) return str;

            char[] arr = str.toCharArray();

            boolean capitalizeNext = true;
            StringBuilder builder = new StringBuilder();

            for (char c : arr) {

                if (capitalizeNext && Character.isLetter(c)) {

                    c = Character.toUpperCase(c);
                    capitalizeNext = false;

                } else if (Character.isWhitespace(c)) {

                    capitalizeNext = true;
                }

                builder.append(c);
            }

            return builder.toString();
        }

        private String getDeviceName() {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            // The check is case-sensitive: manufacturer "acme" with model "Acme X" gives "Acme
            // Acme X". In that branch the model is not capitalized.
            if (model.startsWith(manufacturer)) {
                return capitalizeWords(model);
            } else {
                return capitalizeWords(manufacturer) + " " + model;
            }
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {

            Request request = chain.request();
            Request.Builder requestBuilder = request.newBuilder();

            // Removing before adding leaves exactly one User-Agent, whereas addHeader alone would
            // append a second one.
            requestBuilder.removeHeader("User-Agent");
            requestBuilder.addHeader("User-Agent", userAgent);

            return chain.proceed(requestBuilder.build());
        }

        public String getAppName(Context context) {

            ApplicationInfo applicationInfo = context.getApplicationInfo();
            int stringId = applicationInfo.labelRes;

            // A labelRes of 0 means the label is stored as literal text in nonLocalizedLabel.
            // Otherwise the string resource is read in the current locale.
            return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);

        }

    }
}
