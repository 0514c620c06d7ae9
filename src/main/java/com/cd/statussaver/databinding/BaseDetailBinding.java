package com.cd.statussaver.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mbridge.msdk.out.MBBannerView;

/**
 * Base binding keeping twelve view fields. banner_container, appbar and the other container
 * arguments are not stored.
 */
public abstract class BaseDetailBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout downloadLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView backButton;

  /**
   * A TextView, taken from the parameter named imInfo.
   */
  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final FrameContainerBinding howToLayout;

  @NonNull
  public final TextView loginButton;

  /**
   * Holds the view passed as mb_banner_view.
   */
  @NonNull
  public final MBBannerView topBannerView;

  /**
   * Holds the view passed as mb_banner_view_top.
   */
  @NonNull
  public final MBBannerView bannerView;

  @NonNull
  public final TextView pasteText;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * A subclass must cast its slots in exactly this parameter order. A wrong type throws
   * ClassCastException during construction.
   */
  protected BaseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout RLTopLayout, LinearLayout banner_container_apps_top, RelativeLayout RLTop,
      RelativeLayout RLDownloadLayout, RelativeLayout appbar, LinearLayout banner_container,
      LinearLayout banner_container_gallery_top, EditText et_text, ImageView imBack, TextView imInfo,
      ImageView imageView1, ImageView imageView2, FrameContainerBinding howToLayout,
      LinearLayout lnr_main, TextView login_btn1, MBBannerView mb_banner_view,
      MBBannerView mb_banner_view_top, TextView tv_paste) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topLayout = RLTopLayout;
    this.downloadLayout = RLDownloadLayout;
    this.editText = et_text;
    this.backButton = imBack;
    this.infoText = imInfo;
    this.shareButton = imageView1;
    this.deleteButton = imageView2;
    this.howToLayout = howToLayout;
    // Registers the included binding so its rebinds are driven through this one.
    setContainedBinding(this.howToLayout);
    this.loginButton = login_btn1;
    this.topBannerView = mb_banner_view;
    this.bannerView = mb_banner_view_top;
    this.pasteText = tv_paste;
  }
}
