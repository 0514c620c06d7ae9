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
 * Base for the Likee download screen (MainScreenBinding). The download button is login_btn1 and
 * the paste button tv_paste.
 */
public abstract class MainScreenBaseBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout openButtonLayout;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final EditText textInput;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView infoButton;

    @NonNull
    public final FrameContainerBinding layoutHowTo;

    @NonNull
    public final TextView pasteButton;

    @NonNull
    public final MBBannerView bannerView;

    @NonNull
    public final MBBannerView topBannerView;

    @NonNull
    public final TextView titleText;

    protected MainScreenBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull RelativeLayout LLOpenLikee, @NonNull LinearLayout RLDownloadLayout,
        @NonNull RelativeLayout RLEdittextLayout, @NonNull RelativeLayout RLTopLayout,
        @NonNull ImageView TVTitle, @NonNull RelativeLayout appbar, @NonNull LinearLayout bannerContainer,
        @NonNull LinearLayout bannerContainerAppsTop, @NonNull EditText etText, @NonNull ImageView imBack,
        @NonNull ImageView imInfo, @NonNull FrameContainerBinding layoutHowTo, @NonNull LinearLayout lnrMain,
        @NonNull TextView loginBtn1, @NonNull MBBannerView mbBannerView, @NonNull MBBannerView mbBannerViewTop,
        @NonNull TextView tvPaste) {
        super(_bindingComponent, _root, _localFieldCount);
        this.openButtonLayout = LLOpenLikee;
        this.topLayout = RLTopLayout;
        this.textInput = etText;
        this.backButton = imBack;
        this.infoButton = imInfo;
        this.layoutHowTo = layoutHowTo;
        setContainedBinding(this.layoutHowTo);
        this.pasteButton = loginBtn1;
        this.bannerView = mbBannerView;
        this.topBannerView = mbBannerViewTop;
        this.titleText = tvPaste;
    }
}
