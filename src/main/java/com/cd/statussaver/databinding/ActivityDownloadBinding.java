/*
 * Binds the download screen layout, which includes a nested layout_how_to layout with its own
 * binding. The static IncludedLayouts entry tells mapBindings that the include sits inside the
 * view at slot 1 and that its binding goes to slot 2. The constructor hands that child binding to
 * the base class. The methods here forward invalidation, pending checks, the lifecycle owner and
 * execution to it through layoutHowTo. In mDirtyFlags, bit 0x2 marks a full invalidate and bit 0x1
 * a change reported by the child.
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

public class ActivityDownloadBinding extends LikeeBaseBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new IncludedLayouts(19);
    // Index 1 is the parent view holding the include; the tag, slot and layout resource arrays
    // must stay the same length and in matching order.
    sIncludes.setIncludes(1, 
            new String[] {"layout_how_to"},
            new int[] {2},
            new int[] {com.prisha.allvideodownloader.R.layout.layout_how_to});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.RLTopLayout, 3);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.appbar, 4);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.imBack, 5);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.imInfo, 6);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.banner_container_apps_top, 7);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.mb_banner_view_top, 8);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.LLOpenSnackVideo, 9);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.TVTitle, 10);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.lnr_main, 11);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.RLEdittextLayout, 12);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.et_text, 13);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.RLDownloadLayout, 14);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.login_btn1, 15);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.tv_paste, 16);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.banner_container, 17);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.mb_banner_view, 18);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  @NonNull
  private final LinearLayout mboundView1;

  /**
   * Every bit is set until invalidateAll in the constructor replaces the value with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ActivityDownloadBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private ActivityDownloadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 declares one observed local field, used for the included binding. Two arguments are
    // null because this layout supplies nothing for those base parameters, and bindings[2] is the
    // child binding object rather than a View.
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
      , null
      , null
      , (ImageView) bindings[5]
      , (ImageView) bindings[6]
      , (FrameContainerBinding) bindings[2]
      , (LinearLayout) bindings[11]
      , (TextView) bindings[15]
      , (MBBannerView) bindings[18]
      , (MBBannerView) bindings[8]
      , (TextView) bindings[16]
      );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Slot 1 is the container the include lives in, matching the index given to sIncludes.
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // The constructor calls this method, so layoutHowTo must already be set by the
    // super constructor.
    layoutHowTo.invalidateAll();

    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The screen still counts as pending while the child has unbound changes, even if this
    // binding's own flags are zero.
    if (layoutHowTo.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner on so the child binding uses it too.
    layoutHowTo.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the included binding; any other id falls through to false.
    switch (localFieldId) {
      case 0 :
        return onIncludeChanged((FrameContainerBinding) object, fieldId);
    }
    return false;
  }
  private boolean onIncludeChanged(FrameContainerBinding IncludeLayout, int fieldId) {
    switch (fieldId) {
      // Only fieldId 0 from the child marks this binding dirty, by setting bit 0x1; for example,
      // flags of 0x2 become 0x3. Returning true tells the caller a rebind is needed.
      case 0 :
        synchronized(this) {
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
    // Flags are cleared first, then the child's own pending bindings run through
    // executeBindingsOn.
    executeBindingsOn(layoutHowTo);
  }
}
