/*
 * Holds typed references to an about screen's views for data binding: a concrete subclass finds
 * the views, casts them and hands all of them to the protected constructor, which keeps six as
 * public final fields and stores the rest nowhere.
 */
package com.cd.statussaver.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mbridge.msdk.out.MBBannerView;

public abstract class AboutBaseBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout secondaryLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final MBBannerView bannerView;

  /**
   * Parameters are positional, so a subclass must list views in this exact order; mainLayout takes
   * RLEmail, secondaryLayout RLPrivacyPolicy, contentLayout RLWebsite, titleText idVersion,
   * iconImage imBack and bannerView mbBannerView.
   */
  protected AboutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView IMIcon, RelativeLayout LLOpenInstagram, RelativeLayout RL1,
      RelativeLayout RLAboutContent, RelativeLayout RLCompanyInfo, RelativeLayout RLEmail,
      RelativeLayout RLPrivacyPolicy, RelativeLayout RLTopLayout, RelativeLayout RLWebsite,
      TextView TVTitle, LinearLayout bannerContainer, ScrollView idScrollView,
      TextView idVersion, ImageView imAboutContent, ImageView imArrow3, ImageView imArrow4,
      ImageView imArrow5, ImageView imArrow8, ImageView imArrow9, ImageView imBack,
      ImageView imConpanyLogo, ImageView imEmail, ImageView imInfo, ImageView imPrivacyPolicy,
      ImageView imWebsiteLogo, LinearLayout lnrMain, MBBannerView mbBannerView, TextView tvTagLine) {
    // Forwards the count of observed local fields to ViewDataBinding before any field of this
    // class is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = RLEmail;
    this.secondaryLayout = RLPrivacyPolicy;
    this.contentLayout = RLWebsite;
    this.titleText = idVersion;
    this.iconImage = imBack;
    this.bannerView = mbBannerView;
  }
}
