/*
 * Loads the login page in a WebView and, after every finished page load, reads that page's cookies
 * through CookieManager. The first load that yields a non-empty session cookie stores it with the
 * user id cookie and a logged-in flag, then ends the screen.
 */
package com.cd.statussaver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.cd.statussaver.util.PrefsManager;

/**
 * Instagram's login page. Once its cookies hold a session, the session is kept in PrefsManager and
 * the screen returns RESULT_OK.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // JavaScript and DOM storage are both off by default in a WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                String sessionId = cookie(url, "sessionid");
                if (sessionId != null && !sessionId.isEmpty()) {
                    PrefsManager prefs = PrefsManager.getInstance(LoginActivity.this);
                    prefs.putBoolean(PrefsManager.LOGGED_IN_KEY, true);
                    prefs.putString(PrefsManager.SESSION_ID_KEY, sessionId);
                    // This can store null, because cookie returns null when ds_user_id is absent.
                    prefs.putString(PrefsManager.USER_ID_KEY, cookie(url, "ds_user_id"));
                    setResult(RESULT_OK, new Intent().putExtra("key", sessionId));
                    finish();
                }
            }
        });
        webView.loadUrl("https://www.instagram.com/accounts/login/");
    }

    /**
     * Reads the cookie header that CookieManager holds for the url, for example "a=1;
     * sessionid=xyz". It splits the header on ';', trims each part and splits it at the first '='
     * only, so a value containing '=' stays whole. Returns null when there is no header or no
     * match.
     */
    private static String cookie(String url, String name) {
        String cookies = CookieManager.getInstance().getCookie(url);
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair[0].equals(name) && pair.length == 2) {
                    return pair[1];
                }
            }
        }
        return null;
    }
}
