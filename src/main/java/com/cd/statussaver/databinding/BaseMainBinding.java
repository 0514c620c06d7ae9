/*
 * Holds typed references to the main input screen: top area, link text field, back and info
 * buttons, paste and download controls, two MBBannerView banners and an included how-to binding. A
 * concrete binding maps the layout and passes each view here once. The included binding is
 * registered as contained, so it rebinds with this one. The fields match the detail binding's,
 * minus the app icon and name.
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

public abstract class BaseMainBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final EditText editText;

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
   * tv_paste and login_btn1 are both TextView, and the two banners are both MBBannerView. A
   * subclass that swaps either pair compiles fine but binds the wrong view.
   */
  protected BaseMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout LLOpenRoposo, LinearLayout RLDownloadLayout, RelativeLayout RLEdittextLayout,
      RelativeLayout RLTopLayout, ImageView TVTitle, RelativeLayout appbar,
      LinearLayout banner_container, LinearLayout banner_container_apps_top,
      EditText et_text, ImageView imBack, ImageView imInfo, FrameContainerBinding howToLayout,
      LinearLayout lnr_main, TextView login_btn1, MBBannerView mb_banner_view,
      MBBannerView mb_banner_view_top, TextView tv_paste) {
    super(_bindingComponent, _root, _localFieldCount);
    this.openAppLayout = LLOpenRoposo;
    this.topLayout = RLTopLayout;
    this.editText = et_text;
    this.backButton = imBack;
    this.infoButton = imInfo;
    this.howToLayout = howToLayout;
    // Runs only after the field is set. It routes the child binding's rebinds through this parent.
    setContainedBinding(this.howToLayout);
    this.downloadButton = login_btn1;
    this.bannerView = mb_banner_view;
    this.topBannerView = mb_banner_view_top;
    this.pasteText = tv_paste;
  }
}
