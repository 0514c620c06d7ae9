/*
 * Binds a web view screen that adds top-bar views (two RelativeLayouts, a TextView and an
 * ImageView) above a refreshable WebView. Six ids map to slots 1 to 6 of a seven-slot array from
 * mapBindings, and the private constructor casts them into the base class's parameter order. No
 * variables or observed fields exist. The binding's cycle is invalidateAll setting mDirtyFlags and
 * requesting a rebind, then executeBindings clearing it.
 */
package com.cd.statussaver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class WebViewTopBinding extends WebViewBaseBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.RLTopLayout, 1);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.RLTop, 2);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.imBack, 3);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.TVTitle, 4);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.swipeRefreshLayout, 5);
    // The web view id here is webView1, not webView, so this table cannot be shared with the other
    // web view bindings.
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.webView1, 6);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  public WebViewTopBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private WebViewTopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base takes RLTop (slot 2) before RLTopLayout (slot 1), so the casts are not in slot
    // order.
    super(bindingComponent, root, 0
      , (RelativeLayout) bindings[2]
      , (RelativeLayout) bindings[1]
      , (TextView) bindings[4]
      , (ImageView) bindings[3]
      , (SwipeRefreshLayout) bindings[5]
      , (WebView) bindings[6]
      );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero local fields were registered, so this returns false and never marks the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
