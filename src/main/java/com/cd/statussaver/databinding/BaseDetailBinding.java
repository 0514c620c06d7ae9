/*
 * Holds typed, non-null references to the views of a download screen: a link text field, back and
 * info buttons, app icon and name, paste and download controls, two MBBannerView banners and an
 * included how-to binding. A concrete binding maps its layout first, then passes each view into
 * the constructor once. The constructor also registers the included binding as contained, so it is
 * bound along with this one.
 */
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

public abstract class BaseDetailBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView appIcon;

  /**
   * A TextView, taken from the parameter named idTvAppName.
   */
  @NonNull
  public final TextView appNameText;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final FrameContainerBinding howToLayout;

  @NonNull
  public final TextView downloadButton;

  @NonNull
  public final MBBannerView bannerView;

  @NonNull
  public final MBBannerView topBannerView;

  @NonNull
  public final TextView pasteText;

  @NonNull
  public final RelativeLayout openAppLayout;

  /**
   * Subclasses call this after mapping the layout. _localFieldCount tells ViewDataBinding how many
   * observable slots to reserve. Several parameters share a type, so passing two of them in
   * swapped positions still compiles but wires the wrong view.
   */
  protected BaseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout LLOpenSnackVideo, LinearLayout RLDownloadLayout, RelativeLayout RLEdittextLayout,
      RelativeLayout RLTopLayout, RelativeLayout appbar, LinearLayout banner_container,
      LinearLayout banner_container_apps_top, EditText et_text, ImageView idIvAppLogo, TextView idTvAppName,
      ImageView imBack, ImageView imInfo, FrameContainerBinding howToLayout,
      LinearLayout lnr_main, TextView login_btn1, MBBannerView mb_banner_view,
      MBBannerView mb_banner_view_top, TextView tv_paste) {
    super(_bindingComponent, _root, _localFieldCount);
    this.openAppLayout = LLOpenSnackVideo;
    this.topLayout = RLTopLayout;
    this.editText = et_text;
    this.appIcon = idIvAppLogo;
    this.appNameText = idTvAppName;
    this.backButton = imBack;
    this.infoButton = imInfo;
    this.howToLayout = howToLayout;
    // This must run after howToLayout is assigned. It hands the included binding to this one, so
    // the child's rebind requests go through this parent.
    setContainedBinding(this.howToLayout);
    this.downloadButton = login_btn1;
    this.bannerView = mb_banner_view;
    this.topBannerView = mb_banner_view_top;
    this.pasteText = tv_paste;
  }
}
