/*
 * Binds a layout holding a swipe-to-refresh container around a WebView, with no variables or
 * expressions. mapBindings fills three slots: the root at 0 and the two ids from the table at 1
 * and 2. The private constructor passes the refresh layout and web view to the base class.
 * invalidateAll marks the binding dirty and requests a rebind; executeBindings only clears the
 * flag.
 */
package com.cd.statussaver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class WebViewBinding extends RefreshableWebViewBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.swipeRefreshLayout, 1);
    // Slot numbers must match the indices cast in the private constructor: 1 is read as
    // SwipeRefreshLayout and 2 as WebView.
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.webView, 2);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  public WebViewBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (SwipeRefreshLayout) bindings[1]
      , (WebView) bindings[2]
      );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the root's tag; setRootTag next attaches this binding to that view.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
