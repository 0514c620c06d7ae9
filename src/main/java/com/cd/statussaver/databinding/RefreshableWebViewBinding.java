/*
 * Exposes a swipe-to-refresh container and a web view as public final fields, set once by a
 * subclass that maps them from its layout.
 */
package com.cd.statussaver.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Base for a refreshable web view without a top bar. WebViewBinding and WebViewFragmentBinding
 * fill it.
 */
public abstract class RefreshableWebViewBinding extends ViewDataBinding {

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final WebView webView;

    /**
     * The parameter swipeRefreshLayout is stored as swipeRefresh; both views are required and the
     * fields never change afterwards.
     */
    protected RefreshableWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.swipeRefresh = swipeRefreshLayout;
        this.webView = webView;
    }
}
