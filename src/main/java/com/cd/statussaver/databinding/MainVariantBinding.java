/*
 * Binds the main input layout and its included how-to layout into BaseMainBinding's fields, with
 * no data variables. A 19-slot array from one mapBindings walk holds the root, the container at
 * slot 1, the child binding at slot 2 and sixteen id-mapped views. Unlike MainBinding2, login_btn1
 * sits at slot 15 and tv_paste at slot 16. The parent watches the child through its one local
 * field: a child change sets a dirty bit, and executing, querying, invalidating and setting the
 * lifecycle owner are all passed on to the child.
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

public class MainVariantBinding extends BaseMainBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(19);
    // One include, layout_how_to, lives inside the view at slot 1, and its binding is stored at
    // slot 2.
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
    sViewsWithIds.put(R.id.login_btn1, 15);
    sViewsWithIds.put(R.id.tv_paste, 16);
    sViewsWithIds.put(R.id.banner_container, 17);
    sViewsWithIds.put(R.id.mb_banner_view, 18);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  private final LinearLayout mainLayout;

  private long mDirtyFlags = -1L;

  public MainVariantBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 = root, container and child binding (slots 0 to 2) plus ids at slots 3 to 18.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private boolean onHowToChanged(FrameContainerBinding HowTo, int fieldId) {
    // field id 0 stands for a change of the whole included binding
    if (fieldId == 0) {
      synchronized(this) {
          // Setting 0x1 makes hasPendingBindings true, which asks for a pass that clears it again.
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
    // Runs the child's pending bindings immediately, after the parent's flags are zeroed.
    ViewDataBinding.executeBindingsOn(howToLayout);
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A clean parent still reports pending while the child has work.
    if (howToLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Resets the flags to the full-invalidation bit 0x2, invalidates the child, then schedules
        // a single rebind.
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
    // Keeps the child on the same lifecycle owner as the parent.
    howToLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

  private MainVariantBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A count of 1 reserves local field 0, the only id onFieldChange handles. The download button
    // is read from slot 15 and the paste text from slot 16, matching the table above.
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
        , (TextView) bindings[15]
        , (MBBannerView) bindings[18]
        , (MBBannerView) bindings[8]
        , (TextView) bindings[16]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.mainLayout = (LinearLayout) bindings[1];
    this.mainLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
