/*
 * Holds four views of a layout that has two banner views: the back image, the title and both
 * banners. They are public final fields that a subclass constructor sets once from its mapped
 * views.
 */
package com.cd.statussaver.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mbridge.msdk.out.MBBannerView;

public abstract class TopBannerLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final MBBannerView bannerView;
    @NonNull
    public final MBBannerView bannerViewTop;
    @NonNull
    public final TextView titleView;

    /**
     * Nine views are received but only four are stored. RLTop, RLTopLayout, both banner containers
     * and frameContainer are not kept, so code that needs them must find them from the root view.
     */
    protected TopBannerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout RLTop
            , RelativeLayout RLTopLayout
            , TextView TVTitle
            , LinearLayout bannerContainer
            , LinearLayout bannerContainerAppsTop
            , FrameLayout frameContainer
            , ImageView imBack
            , MBBannerView mbBannerView
            , MBBannerView mbBannerViewTop
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = TVTitle;
        this.backImage = imBack;
        // bannerView and bannerViewTop have the same type, so a subclass that swaps these two
        // arguments still compiles.
        this.bannerView = mbBannerView;
        this.bannerViewTop = mbBannerViewTop;
    }
}
