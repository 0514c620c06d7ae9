/*
 * Binds a media preview layout that holds a ViewPager, a close icon, a footer layout and three
 * FloatingActionButtons, with no data variables. The public constructor maps seven views by id,
 * and the private one casts them to the types that MediaPagerBindingBase's constructor takes. The
 * dirty flag only marks whether the first pass has run, and executeBindings just clears it.
 */
package com.cd.statussaver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prisha.allvideodownloader.R;

public class StatusPreviewBinding extends MediaPagerBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots are assigned out of listing order: imWhatsappShare takes 4, imShare 5 and imDelete 6.
    // The private constructor reads them back by these numbers.
    sViewsWithIds.put(R.id.vp_view, 1);
    sViewsWithIds.put(R.id.im_close, 2);
    sViewsWithIds.put(R.id.lnr_footer, 3);
    sViewsWithIds.put(R.id.imDelete, 6);
    sViewsWithIds.put(R.id.imShare, 5);
    sViewsWithIds.put(R.id.imWhatsappShare, 4);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public StatusPreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 = the root at slot 0 plus six ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

  private StatusPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed as 2, 6, 5, 4, 3, 1. The base constructor therefore receives im_close,
    // imDelete, imShare, imWhatsappShare, lnr_footer and vp_view in that order.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (FloatingActionButton) bindings[6]
        , (FloatingActionButton) bindings[5]
        , (FloatingActionButton) bindings[4]
        , (LinearLayout) bindings[3]
        , (ViewPager) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // The root is a LinearLayout here, not a RelativeLayout. Its mapping tag is cleared, then this
    // binding is attached through setRootTag before the first rebind.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
