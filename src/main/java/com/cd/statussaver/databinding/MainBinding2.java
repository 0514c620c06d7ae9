/*
 * Binds the main input layout together with an included how-to layout. The static tables tell
 * mapBindings where each view goes in a 19-slot array, including that the child binding is created
 * at slot 2, inside the view at slot 1. The private constructor then casts the slots into
 * BaseMainBinding's fields. The parent reserves one observable local field, so changes reported
 * for the child arrive through onFieldChange and set a dirty bit. executeBindings,
 * hasPendingBindings, invalidateAll and setLifecycleOwner all forward to the child, so both are
 * handled together.
 */
package com.cd.statussaver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mbridge.msdk.out.MBBannerView;
import com.prisha.allvideodownloader.R;

public class MainBinding2 extends BaseMainBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(19);
    // The view at slot 1, kept below as mainLayout, holds one include, layout_how_to, and its
    // binding is placed in slot 2.
    sIncludes.setIncludes(1, new String[] {"layout_how_to"}, new int[] {2}, new int[] {R.layout.layout_how_to});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.RLTopLayout, 3);
    sViewsWithIds.put(R.id.appbar, 4);
    sViewsWithIds.put(R.id.imBack, 5);
    sViewsWithIds.put(R.id.imInfo, 6);
    sViewsWithIds.put(R.id.banner_container_apps_top, 7);
    sViewsWithIds.put(R.id.mb_banner_view_top, 8);
    sViewsWithIds.put(R.id.LLOpenRoposo, 9);
    sViewsWithIds.put(R.id.TVTitle, 10);
    sViewsWithIds.put(R.id.lnr_main, 11);
    sViewsWithIds.put(R.id.RLEdittextLayout, 12);
    sViewsWithIds.put(R.id.et_text, 13);
    sViewsWithIds.put(R.id.RLDownloadLayout, 14);
    sViewsWithIds.put(R.id.tv_paste, 15);
    sViewsWithIds.put(R.id.login_btn1, 16);
    sViewsWithIds.put(R.id.banner_container, 17);
    sViewsWithIds.put(R.id.mb_banner_view, 18);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  private final LinearLayout mainLayout;

  private long mDirtyFlags = -1L;

  public MainBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 slots: root at 0, main container at 1, included binding at 2, then the 16 ids at 3 to 18.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private boolean onHowToChanged(FrameContainerBinding HowTo, int fieldId) {
    // field id 0 stands for a change of the whole included binding
    if (fieldId == 0) {
      synchronized(this) {
          // Bit 0x1 records a child change. hasPendingBindings reports true until executeBindings
          // clears every bit.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // The child is bound in the same pass, after this binding's flags are reset.
    ViewDataBinding.executeBindingsOn(howToLayout);
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checked after the local flags, so a child with its own pending work keeps the parent pending
    // even when this binding is clean.
    if (howToLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full invalidation, distinct from the child-change bit 0x1. The child is
        // invalidated too, then one rebind is requested.
        mDirtyFlags = 0x2L;
    }
    howToLayout.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onHowToChanged((FrameContainerBinding) object, fieldId);
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the child the same owner, so both observe the same lifecycle.
    howToLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

  private MainBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 matches the single case handled in onFieldChange. Here tv_paste
    // comes from slot 15 and login_btn1 from slot 16.
    super(bindingComponent, root, 1
        , (RelativeLayout) bindings[9]
        , (LinearLayout) bindings[14]
        , (RelativeLayout) bindings[12]
        , (RelativeLayout) bindings[3]
        , (ImageView) bindings[10]
        , (RelativeLayout) bindings[4]
        , (LinearLayout) bindings[17]
        , (LinearLayout) bindings[7]
        , (EditText) bindings[13]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (FrameContainerBinding) bindings[2]
        , (LinearLayout) bindings[11]
        , (TextView) bindings[16]
        , (MBBannerView) bindings[18]
        , (MBBannerView) bindings[8]
        , (TextView) bindings[15]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.mainLayout = (LinearLayout) bindings[1];
    this.mainLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
