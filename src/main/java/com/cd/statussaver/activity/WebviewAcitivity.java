/*
 * Shows a web page in a WebView. The URL and title come from the "URL" and "Title" intent extras;
 * the title goes into the header, and the page loads once the layout has been posted.
 * Swipe-to-refresh reloads the same URL, the refresh spinner follows the page's load progress, and
 * links inside the page open in the same WebView.
 */
package com.cd.statussaver.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cd.statussaver.databinding.WebViewBaseBinding;
import com.cd.statussaver.util.LanguagePrefs;
import com.prisha.allvideodownloader.R;

import java.util.Locale;

public class WebviewAcitivity extends AppCompatActivity {
    WebViewBaseBinding binding;
    String pageUrl;
    LanguagePrefs languageHelper;
    String pageTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        languageHelper = new LanguagePrefs(this);
        // Runs before setContentView, so the inflated header and other resources use this
        // language.
        setLocale(languageHelper.getLanguage());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview);

        pageUrl = getIntent().getStringExtra("URL");
        pageTitle = getIntent().getStringExtra("Title");

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        binding.titleView.setText(pageTitle);

        // Posted to the view's queue, so the spinner and first load start after onCreate has
        // returned and the layout is attached.
        binding.swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                binding.swipeRefresh.setRefreshing(true);
                loadPage(pageUrl);
            }
        });
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage(pageUrl);
            }
        });
    }

    /**
     * Sets fresh clients and the same settings on every call, including each refresh, and then
     * loads url with JavaScript enabled for the page.
     */
    public void loadPage(String url) {
        binding.webView.setWebViewClient(new UrlLoadingClient());
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress runs from 0 to 100, and the spinner stays on until 100, so a refresh
                // ends only when the page has finished loading.
                if (progress == 100) {
                    binding.swipeRefresh.setRefreshing(false);
                } else {
                    binding.swipeRefresh.setRefreshing(true);
                }
            }
         });
        binding.webView.getSettings().setLoadsImagesAutomatically(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        binding.webView.loadUrl(url);
    }

    public void setLocale(String lang) {
        Locale locale = new Locale(lang);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        conf.locale = locale;
        resources.updateConfiguration(conf, dm);
    }

    // Keeps link navigation inside this WebView
    private class UrlLoadingClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            // Returning true after loadUrl marks the navigation as handled here rather than passed
            // to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
