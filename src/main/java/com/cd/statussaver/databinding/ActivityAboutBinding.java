/*
 * Binds the about-screen layout variant that has no scroll view, through the same base holder as
 * AboutScrollBinding. mapBindings fills a 28-slot array using the static id table, and the private
 * constructor casts the slots in the base constructor's order. Where that base expects the scroll
 * view, it passes null. With no variables or observed fields, the only state is mDirtyFlags: set
 * by invalidateAll, reported by hasPendingBindings and reset to zero by executeBindings.
 */
package com.cd.statussaver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mbridge.msdk.out.MBBannerView;

public class ActivityAboutBinding extends AboutBaseBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers here run 1 to 27 and sit one lower than in AboutScrollBinding's table, which
    // uses slot 1 for idScrollView, so slots must not be copied between the two classes.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.RLTopLayout, 1);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.imBack, 2);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.imInfo, 3);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.LLOpenInstagram, 4);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.IMIcon, 5);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.TVTitle, 6);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.tvTagLine, 7);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.idVersion, 8);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.lnr_main, 9);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.RLCompanyInfo, 10);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.imConpanyLogo, 11);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.imArrow3, 12);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.RLEmail, 13);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.imEmail, 14);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.imArrow4, 15);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.RLWebsite, 16);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.imWebsiteLogo, 17);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.imArrow5, 18);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.RLPrivacyPolicy, 19);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.imPrivacyPolicy, 20);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.imArrow8, 21);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.RLAboutContent, 22);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.RL1, 23);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.imAboutContent, 24);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.imArrow9, 25);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.banner_container, 26);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.mb_banner_view, 27);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * All bits start set; invalidateAll in the constructor then narrows this to 0x1.
   */
  private long mDirtyFlags = -1L;

  public ActivityAboutBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 28 slots are the 27 table ids plus the root at slot 0; every slot number in the table
    // must stay below this count.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }

  private ActivityAboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order. For example,
    // bindings[13] (RLEmail) becomes mainLayout and bindings[2] (imBack) becomes iconImage. The
    // twelfth argument is null because this layout has no idScrollView.
    super(bindingComponent, root, 0
      , (ImageView) bindings[5]
      , (RelativeLayout) bindings[4]
      , (RelativeLayout) bindings[23]
      , (RelativeLayout) bindings[22]
      , (RelativeLayout) bindings[10]
      , (RelativeLayout) bindings[13]
      , (RelativeLayout) bindings[19]
      , (RelativeLayout) bindings[1]
      , (RelativeLayout) bindings[16]
      , (TextView) bindings[6]
      , (LinearLayout) bindings[26]
      , null
      , (TextView) bindings[8]
      , (ImageView) bindings[24]
      , (ImageView) bindings[12]
      , (ImageView) bindings[15]
      , (ImageView) bindings[18]
      , (ImageView) bindings[21]
      , (ImageView) bindings[25]
      , (ImageView) bindings[2]
      , (ImageView) bindings[11]
      , (ImageView) bindings[14]
      , (ImageView) bindings[3]
      , (ImageView) bindings[20]
      , (ImageView) bindings[17]
      , (LinearLayout) bindings[9]
      , (MBBannerView) bindings[27]
      , (TextView) bindings[7]
      );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the root view's tag before setRootTag attaches this binding to the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first binding pass, which here only resets the dirty flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Sets a single dirty bit under the lock; requestRebind then schedules executeBindings.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flag under the same lock that invalidateAll and executeBindings use, so the read
    // sees their latest write.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout defines no variables; every variableId is accepted with true and nothing is
    // stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every field because the constructor registered zero local fields.
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no expressions to evaluate, so resetting mDirtyFlags completes the pass.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
