/*
 * Abstract holder for the views that screen code uses directly: an EditText, two ImageViews, two
 * TextViews, two RelativeLayouts, two MBBannerViews and an included FrameContainerBinding. A
 * subclass finds the views and passes them through the constructor, which keeps them in public
 * final fields.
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

public abstract class SnackVideoBaseBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout LLOpenSnackVideo;

  @NonNull
  public final RelativeLayout RLTopLayout;

  @NonNull
  public final EditText etText;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final ImageView imInfo;

  /**
   * This field holds the included layout's binding, not a view, and the constructor registers it
   * as a child binding.
   */
  @NonNull
  public final FrameContainerBinding mainFrameContainer;

  @NonNull
  public final TextView loginBtn1;

  @NonNull
  public final MBBannerView mbBannerView;

  @NonNull
  public final MBBannerView mbBannerViewTop;

  @NonNull
  public final TextView tvPaste;

  /**
   * Arguments are positional and several share a type (four RelativeLayout, four LinearLayout,
   * three ImageView, two MBBannerView), so swapping two of the same type in a subclass still
   * compiles but binds the wrong view.
   */
  protected SnackVideoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout LLOpenSnackVideo, LinearLayout RLDownloadLayout,
      RelativeLayout RLEdittextLayout, RelativeLayout RLTopLayout, ImageView TVTitle,
      RelativeLayout appbar, LinearLayout bannerContainer, LinearLayout bannerContainerAppsTop,
      EditText etText, ImageView imBack, ImageView imInfo, FrameContainerBinding mainFrameContainer,
      LinearLayout lnrMain, TextView loginBtn1, MBBannerView mbBannerView,
      MBBannerView mbBannerViewTop, TextView tvPaste) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LLOpenSnackVideo = LLOpenSnackVideo;
    this.RLTopLayout = RLTopLayout;
    this.etText = etText;
    this.imBack = imBack;
    this.imInfo = imInfo;
    this.mainFrameContainer = mainFrameContainer;
    // Has to follow the assignment above, because it records this binding as the parent of the
    // included one.
    setContainedBinding(this.mainFrameContainer);
    this.loginBtn1 = loginBtn1;
    this.mbBannerView = mbBannerView;
    this.mbBannerViewTop = mbBannerViewTop;
    this.tvPaste = tvPaste;
  }
}
