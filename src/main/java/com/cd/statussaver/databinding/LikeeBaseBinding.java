/*
 * Holds the views shared by several download screens as public final fields, filled once by a
 * subclass constructor from its mapped view slots. The constructor accepts many more views than it
 * keeps: TVTitle, idIvAppLogo, idTvAppName, appbar, the banner containers, the edit-text and top
 * layouts and lnrMain are dropped. Only the ten fields reach callers. The how-to include is
 * registered as a contained binding of this one.
 */
package com.cd.statussaver.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mbridge.msdk.out.MBBannerView;

/**
 * Base for the download screen whose open-app row shows either the TVTitle logo
 * (ActivityDownloadBinding, MainScreenBaseBinding) or an app logo and name (SnackScreenBinding); the
 * other views are passed as null. The download button is login_btn1 and the paste button tv_paste.
 */
public abstract class LikeeBaseBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout openButtonLayout;

    @NonNull
    public final LinearLayout downloadLayout;

    @NonNull
    public final EditText urlEditText;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView infoButton;

    @NonNull
    public final FrameContainerBinding layoutHowTo;

    @NonNull
    public final TextView downloadButton;

    @NonNull
    public final MBBannerView bannerView;

    @NonNull
    public final MBBannerView topBannerView;

    @NonNull
    public final TextView pasteText;

    protected LikeeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull RelativeLayout LLOpenSnackVideo, @NonNull LinearLayout RLDownloadLayout,
        @NonNull RelativeLayout RLEdittextLayout, @NonNull RelativeLayout RLTopLayout,
        @Nullable ImageView TVTitle, @NonNull RelativeLayout appbar, @NonNull LinearLayout bannerContainer,
        @NonNull LinearLayout bannerContainerAppsTop, @NonNull EditText etText,
        @Nullable ImageView idIvAppLogo, @Nullable TextView idTvAppName, @NonNull ImageView imBack,
        @NonNull ImageView imInfo, @NonNull FrameContainerBinding layoutHowTo, @NonNull LinearLayout lnrMain,
        @NonNull TextView loginBtn1, @NonNull MBBannerView mbBannerView, @NonNull MBBannerView mbBannerViewTop,
        @NonNull TextView tvPaste) {
        super(_bindingComponent, _root, _localFieldCount);
        this.openButtonLayout = LLOpenSnackVideo;
        this.downloadLayout = RLDownloadLayout;
        this.urlEditText = etText;
        this.backButton = imBack;
        this.infoButton = imInfo;
        this.layoutHowTo = layoutHowTo;
        // Marks this binding as the include's container, so rebind requests from the include go
        // through this binding.
        setContainedBinding(this.layoutHowTo);
        this.downloadButton = loginBtn1;
        this.bannerView = mbBannerView;
        this.topBannerView = mbBannerViewTop;
        this.pasteText = tvPaste;
    }
}
