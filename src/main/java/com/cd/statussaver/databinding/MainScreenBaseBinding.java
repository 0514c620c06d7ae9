/*
 * Narrows LikeeBaseBinding for a layout that has a TVTitle logo but no app logo or name. The
 * constructor takes TVTitle as @NonNull and passes null for idIvAppLogo and idTvAppName. Every
 * other view goes straight through in the parent's parameter order.
 */
package com.cd.statussaver.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mbridge.msdk.out.MBBannerView;

/**
 * Base for the Likee download screen (MainScreenBinding): the LikeeBaseBinding screen with the
 * TVTitle logo in its open-app row.
 */
public abstract class MainScreenBaseBinding extends LikeeBaseBinding {

    protected MainScreenBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull RelativeLayout LLOpenLikee, @NonNull LinearLayout RLDownloadLayout,
        @NonNull RelativeLayout RLEdittextLayout, @NonNull RelativeLayout RLTopLayout,
        @NonNull ImageView TVTitle, @NonNull RelativeLayout appbar, @NonNull LinearLayout bannerContainer,
        @NonNull LinearLayout bannerContainerAppsTop, @NonNull EditText etText, @NonNull ImageView imBack,
        @NonNull ImageView imInfo, @NonNull FrameContainerBinding layoutHowTo, @NonNull LinearLayout lnrMain,
        @NonNull TextView loginBtn1, @NonNull MBBannerView mbBannerView, @NonNull MBBannerView mbBannerViewTop,
        @NonNull TextView tvPaste) {
        // The two nulls fill the idIvAppLogo and idTvAppName positions, which the parent accepts
        // as @Nullable and never stores.
        super(_bindingComponent, _root, _localFieldCount, LLOpenLikee, RLDownloadLayout, RLEdittextLayout,
                RLTopLayout, TVTitle, appbar, bannerContainer, bannerContainerAppsTop, etText, null, null, imBack,
                imInfo, layoutHowTo, lnrMain, loginBtn1, mbBannerView, mbBannerViewTop, tvPaste);
    }
}
