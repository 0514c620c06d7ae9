/*
 * Binds the gallery layout, which declares no variables. The public constructor gathers eleven
 * views in one tree walk, and the private constructor casts them to the types BaseGalleryBinding
 * expects and passes them on. The flag methods only record whether the first pass has run;
 * executing the bindings writes nothing to the views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.mbridge.msdk.out.MBBannerView;
import com.prisha.allvideodownloader.R;

public class GalleryBinding extends BaseGalleryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These slot numbers decide the indices read in the private constructor, so changing one means
    // changing the matching cast. For example, mb_banner_view_top at 6 becomes the topBannerView
    // argument.
    sViewsWithIds.put(R.id.RLTopLayout, 1);
    sViewsWithIds.put(R.id.RLTop, 2);
    sViewsWithIds.put(R.id.imBack, 3);
    sViewsWithIds.put(R.id.TVTitle, 4);
    sViewsWithIds.put(R.id.banner_container_gallery_top, 5);
    sViewsWithIds.put(R.id.mb_banner_view_top, 6);
    sViewsWithIds.put(R.id.RLTab, 7);
    sViewsWithIds.put(R.id.idRvApps, 8);
    sViewsWithIds.put(R.id.banner_container, 9);
    sViewsWithIds.put(R.id.mb_banner_view, 10);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  private long mDirtyFlags = -1L;

  public GalleryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 = the root at slot 0 plus ten mapped ids at slots 1 to 10.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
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
        // A single bit keeps hasPendingBindings true until the pass scheduled by requestRebind
        // calls executeBindings and clears it.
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

  private GalleryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[7]
        , (RelativeLayout) bindings[2]
        , (RelativeLayout) bindings[1]
        , (TextView) bindings[4]
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[5]
        , (RecyclerView) bindings[8]
        , (ImageView) bindings[3]
        , (MBBannerView) bindings[10]
        , (MBBannerView) bindings[6]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // The root's tag is cleared after mapping and replaced by this binding through setRootTag,
    // before the first rebind is requested.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
