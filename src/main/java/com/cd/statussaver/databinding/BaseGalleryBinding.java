/*
 * Gives typed access to the gallery screen's app list, its back button and two MBBannerView slots,
 * one named for the top of the screen. A concrete binding supplies all of them after mapping its
 * layout.
 */
package com.cd.statussaver.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mbridge.msdk.out.MBBannerView;

public abstract class BaseGalleryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView idRvApps;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final MBBannerView bannerView;

  @NonNull
  public final MBBannerView topBannerView;

  /**
   * Stores the list, the back button and both banners from the mapped views. Several arguments
   * share a type, so every subclass must pass each one in exactly this position; a swap still
   * compiles.
   */
  protected BaseGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout RLTab, RelativeLayout RLTop, RelativeLayout RLTopLayout, TextView TVTitle,
      LinearLayout banner_container, LinearLayout banner_container_gallery_top,
      RecyclerView idRvApps, ImageView imBack, MBBannerView mb_banner_view,
      MBBannerView mb_banner_view_top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idRvApps = idRvApps;
    this.imBack = imBack;
    this.bannerView = mb_banner_view;
    this.topBannerView = mb_banner_view_top;
  }
}
