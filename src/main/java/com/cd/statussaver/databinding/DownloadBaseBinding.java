/*
 * Holds typed references to a layout's text input, paste and action text views, back and info
 * images, two banner views and the binding of an included layout. A subclass resolves the views
 * and passes them by position; the constructor keeps ten of them in public final fields and makes
 * this binding the container of the nested one.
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

public abstract class DownloadBaseBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout openAppLayout;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final EditText linkInput;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView infoButton;

    @NonNull
    public final FrameContainerBinding howToInclude;

    @NonNull
    public final TextView downloadButton;

    @NonNull
    public final MBBannerView bannerView;

    @NonNull
    public final MBBannerView topBannerView;

    @NonNull
    public final TextView pasteText;

    /**
     * Seventeen views arrive by position, and the casts in DownloadBinding decide which array slot
     * lands in each parameter; for example, slot 9 becomes openAppLayout.
     */
    protected DownloadBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull RelativeLayout LLOpenSnackVideo,
        @NonNull LinearLayout RLDownloadLayout,
        @NonNull RelativeLayout RLEdittextLayout,
        @NonNull RelativeLayout RLTopLayout, @NonNull ImageView TVTitle,
        @NonNull RelativeLayout appbar, @NonNull LinearLayout bannerContainer,
        @NonNull LinearLayout bannerContainerAppsTop,
        @NonNull EditText etText, @NonNull ImageView imBack,
        @NonNull ImageView imInfo, @NonNull FrameContainerBinding includeHowTo,
        @NonNull LinearLayout lnrMain, @NonNull TextView loginBtn1,
        @NonNull MBBannerView mbBannerView, @NonNull MBBannerView mbBannerViewTop,
        @NonNull TextView tvPaste) {
        super(_bindingComponent, _root, _localFieldCount);
        this.openAppLayout = LLOpenSnackVideo;
        this.topLayout = RLTopLayout;
        this.linkInput = etText;
        this.backButton = imBack;
        this.infoButton = imInfo;
        this.howToInclude = includeHowTo;
        // setContainedBinding makes this binding the container of howToInclude, so a rebind the
        // included binding requests is routed through this binding; it runs after the assignment
        // above because it reads that field.
        setContainedBinding(this.howToInclude);
        this.downloadButton = loginBtn1;
        this.bannerView = mbBannerView;
        this.topBannerView = mbBannerViewTop;
        this.pasteText = tvPaste;
    }

}
