/*
 * Holds typed references to views of a layout with a list, top and bottom banner views and five
 * tappable rows, for subclasses that find those views in an inflated layout. A subclass builds the
 * view array and calls the protected constructor, which hands the binding component, root and
 * observed-field count to ViewDataBinding and keeps eight of the passed views in public final
 * fields that callers read directly.
 */
package com.cd.statussaver.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mbridge.msdk.out.MBBannerView;

public abstract class AppsListBaseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView appsList;

    @NonNull
    public final MBBannerView bannerView;

    @NonNull
    public final MBBannerView topBannerView;

    @NonNull
    public final RelativeLayout aboutLayout;

    @NonNull
    public final RelativeLayout galleryLayout;

    @NonNull
    public final RelativeLayout moreAppLayout;

    @NonNull
    public final RelativeLayout rateAppLayout;

    @NonNull
    public final RelativeLayout shareAppLayout;

    /**
     * Views arrive by position and several share a type, so a subclass that swaps two
     * RelativeLayout arguments still compiles but binds the wrong rows; MainBinding and
     * SecondaryMainBinding pass different array slots for rvAbout because their id maps number
     * those rows differently.
     */
    protected AppsListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull ImageView IMIcon, @NonNull RelativeLayout RLTopLayout,
        @NonNull RelativeLayout RLTopMain, @NonNull TextView TVTitle,
        @NonNull LinearLayout bannerContainer, @NonNull LinearLayout bannerContainerTop,
        @NonNull RecyclerView idRvAppsList, @NonNull ImageView imArrow9,
        @NonNull ImageView imMoreApp, @NonNull LinearLayout lnrMain,
        @NonNull MBBannerView mbBannerView, @NonNull MBBannerView mbBannerViewTop,
        @NonNull RelativeLayout rvAbout, @NonNull RelativeLayout rvGallery,
        @NonNull RelativeLayout rvMoreApp, @NonNull RelativeLayout rvRateApp,
        @NonNull RelativeLayout rvShareApp, @NonNull Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appsList = idRvAppsList;
        this.bannerView = mbBannerView;
        this.topBannerView = mbBannerViewTop;
        this.aboutLayout = rvAbout;
        this.galleryLayout = rvGallery;
        this.moreAppLayout = rvMoreApp;
        this.rateAppLayout = rvRateApp;
        this.shareAppLayout = rvShareApp;
    }

}
