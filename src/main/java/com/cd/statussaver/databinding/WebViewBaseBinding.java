/*
 * Exposes the back button, the title text, the swipe-to-refresh container and the web view as
 * public final fields, filled once by a subclass from its mapped views. The constructor renames
 * them as it stores them (imBack to backButton, TVTitle to titleView, webView1 to webView). RLTop
 * and RLTopLayout are dropped.
 */
package com.cd.statussaver.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Base for the web page screen: a top bar with back and title over a refreshable web view.
 * WebViewTopBinding and WebViewBinding2 fill it.
 */
public abstract class WebViewBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final WebView webView;

    protected WebViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull RelativeLayout RLTop, @NonNull RelativeLayout RLTopLayout, @NonNull TextView TVTitle,
        @NonNull ImageView imBack, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull WebView webView1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = imBack;
        this.titleView = TVTitle;
        this.swipeRefresh = swipeRefreshLayout;
        this.webView = webView1;
    }
}
