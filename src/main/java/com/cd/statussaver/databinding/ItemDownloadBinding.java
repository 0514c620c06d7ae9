/*
 * Binds a list-item layout rooted in a CardView that has no variables or expressions. Five ids get
 * slots 1 to 5 in a six-slot array built by mapBindings, and the private constructor passes the
 * five views to the base class in its parameter order. The only state is mDirtyFlags, raised by
 * invalidateAll and reset by executeBindings.
 */
package com.cd.statussaver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemDownloadBinding extends VideoItemBaseBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.rl_main, 1);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.RLM, 2);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.pcw, 3);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.iv_play, 4);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.tv_download, 5);
  }

  // views
  @NonNull
  private final CardView mboundView0;

  private long mDirtyFlags = -1L;

  public ItemDownloadBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemDownloadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the base constructor, not slot order: RLM from slot 2 comes first and
    // rl_main from slot 1 comes fourth.
    super(bindingComponent, root, 0
      , (RelativeLayout) bindings[2]
      , (ImageView) bindings[4]
      , (ImageView) bindings[3]
      , (RelativeLayout) bindings[1]
      , (TextView) bindings[5]
      );
    // Slot 0 is the root CardView; it is kept here because it is not among the views passed to the
    // base.
    this.mboundView0 = (CardView) bindings[0];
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
    // No variables are defined, so every call returns true and stores nothing.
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
