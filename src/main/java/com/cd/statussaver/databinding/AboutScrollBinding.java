/*
 * Binds a scrolling about-screen layout that declares no variables or expressions. A static table
 * gives each view id a slot number. The public constructor has ViewDataBinding.mapBindings walk
 * the root into a 29-slot array, and the private constructor casts those slots into the base
 * class's parameter order. After construction, invalidateAll marks the binding dirty and requests
 * a rebind. The later executeBindings pass only clears the dirty flag, so hasPendingBindings turns
 * false without any view being changed.
 */
package com.cd.statussaver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mbridge.msdk.out.MBBannerView;

public class AboutScrollBinding extends AboutBaseBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  /**
   * Maps each view id to its slot in the bindings array; slots run 1 to 28 and must stay unique
   * because each slot holds exactly one view.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.idScrollView, 1);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.RLTopLayout, 2);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.imBack, 3);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.imInfo, 4);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.LLOpenInstagram, 5);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.IMIcon, 6);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.TVTitle, 7);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.tvTagLine, 8);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.idVersion, 9);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.lnr_main, 10);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.RLCompanyInfo, 11);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.imConpanyLogo, 12);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.imArrow3, 13);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.RLEmail, 14);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.imEmail, 15);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.imArrow4, 16);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.RLWebsite, 17);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.imWebsiteLogo, 18);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.imArrow5, 19);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.RLPrivacyPolicy, 20);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.imPrivacyPolicy, 21);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.imArrow8, 22);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.RLAboutContent, 23);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.RL1, 24);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.imAboutContent, 25);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.imArrow9, 26);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.banner_container, 27);
    sViewsWithIds.put(com.prisha.allvideodownloader.R.id.mb_banner_view, 28);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Starts with every bit set, so the binding counts as pending even before invalidateAll replaces
   * the value with 0x1.
   */
  private long mDirtyFlags = -1L;

  public AboutScrollBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 29 slots cover the 28 ids in the table plus slot 0 for the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
  }

  private AboutScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable local fields. Each cast reads the slot the table gave that id; for
    // example, bindings[6] is IMIcon and bindings[14] is RLEmail, which the base stores as
    // mainLayout.
    super(bindingComponent, root, 0
      , (ImageView) bindings[6]
      , (RelativeLayout) bindings[5]
      , (RelativeLayout) bindings[24]
      , (RelativeLayout) bindings[23]
      , (RelativeLayout) bindings[11]
      , (RelativeLayout) bindings[14]
      , (RelativeLayout) bindings[20]
      , (RelativeLayout) bindings[2]
      , (RelativeLayout) bindings[17]
      , (TextView) bindings[7]
      , (LinearLayout) bindings[27]
      , (ScrollView) bindings[1]
      , (TextView) bindings[9]
      , (ImageView) bindings[25]
      , (ImageView) bindings[13]
      , (ImageView) bindings[16]
      , (ImageView) bindings[19]
      , (ImageView) bindings[22]
      , (ImageView) bindings[26]
      , (ImageView) bindings[3]
      , (ImageView) bindings[12]
      , (ImageView) bindings[15]
      , (ImageView) bindings[4]
      , (ImageView) bindings[21]
      , (ImageView) bindings[18]
      , (LinearLayout) bindings[10]
      , (MBBannerView) bindings[28]
      , (TextView) bindings[8]
      );
    // Slot 0 holds the root view itself.
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Attaches this binding to the root view so it can be looked up from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps this write from interleaving with executeBindings clearing the same field.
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
    // No variables exist in this layout, so variableId and variable are ignored and true comes
    // back for every call.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields nothing is observed, so no change can mark the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is the whole binding pass; it is what makes hasPendingBindings return
    // false afterwards.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
