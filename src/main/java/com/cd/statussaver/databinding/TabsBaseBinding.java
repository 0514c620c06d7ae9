/*
 * Holds typed references to a tabbed layout's tab bar, pager, two banner views, an icon image and
 * a title text, for a subclass that resolves them and passes fourteen views by position to the
 * protected constructor, which keeps seven of them in public final fields.
 */
package com.cd.statussaver.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mbridge.msdk.out.MBBannerView;

public abstract class TabsBaseBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final MBBannerView topBannerView;

    @NonNull
    public final MBBannerView bannerView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Field names differ from parameter names: topLayout takes LLOpenWhatsapp, iconImage takes
     * imBack and titleText takes tvAllowAccess, so callers reach those views only under the field
     * names.
     */
    protected TabsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull RelativeLayout LLOpenWhatsapp, @NonNull RelativeLayout RLTab,
        @NonNull RelativeLayout RLTopLayout, @NonNull ImageView TVTitle,
        @NonNull RelativeLayout appbar, @NonNull LinearLayout bannerContainer,
        @NonNull LinearLayout bannerContainerAppsTop, @NonNull ImageView imBack,
        @NonNull ImageView imInfo, @NonNull MBBannerView mbBannerView,
        @NonNull MBBannerView mbBannerViewTop, @NonNull TabLayout tabs,
        @NonNull TextView tvAllowAccess, @NonNull ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = LLOpenWhatsapp;
        this.iconImage = imBack;
        this.topBannerView = mbBannerViewTop;
        this.bannerView = mbBannerView;
        this.tabLayout = tabs;
        this.titleText = tvAllowAccess;
        this.viewPager = viewpager;
    }

}
