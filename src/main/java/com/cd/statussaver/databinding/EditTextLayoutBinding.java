/*
 * Holds the view references that the two edit-text screen bindings fill in from their mapped view
 * arrays. A subclass passes seventeen views to the constructor. The constructor keeps ten of them
 * as public final fields and drops the other seven, so only those ten can be reached through the
 * binding. The included how-to binding is both stored and registered as a contained binding.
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

/**
 * Shared base for the paste and login screens. topBannerView holds the top banner (mbBannerViewTop),
 * and bannerView holds the other one.
 */
public abstract class EditTextLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final EditText editText;
    @NonNull
    public final ImageView imageBack;
    @NonNull
    public final ImageView imageInfo;
    /**
     * Typed as FrameContainerBinding, although the subclasses fill it from the slot of the
     * included layout_how_to layout.
     */
    @NonNull
    public final FrameContainerBinding layoutHowTo;
    @NonNull
    public final TextView downloadButton;
    @NonNull
    public final TextView pasteText;
    @NonNull
    public final MBBannerView bannerView;
    @NonNull
    public final MBBannerView topBannerView;
    @NonNull
    public final RelativeLayout openAppLayout;

    /**
     * Arguments are positional. A subclass that swaps two arguments of the same type, such as the
     * two TextViews or the two banners, still compiles but binds the wrong view.
     */
    protected EditTextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout LLOpenRoposo
            , LinearLayout RLDownloadLayout
            , RelativeLayout RLEdittextLayout
            , RelativeLayout RLTopLayout
            , ImageView TVTitle
            , RelativeLayout appbar
            , LinearLayout bannerBottomContainer
            , LinearLayout bannerContainerAppsTop
            , EditText editText
            , ImageView imBack
            , ImageView imInfo
            , FrameContainerBinding layoutHowTo
            , LinearLayout lnrMain
            , TextView loginBtn
            , MBBannerView mbBannerView
            , MBBannerView mbBannerViewTop
            , TextView tvPaste

    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.openAppLayout = LLOpenRoposo;
        this.topLayout = RLTopLayout;
        this.editText = editText;
        this.imageInfo = imInfo;
        this.imageBack = imBack;
        this.layoutHowTo = layoutHowTo;
        // Registers the how-to binding as a child of this one, so a rebind requested by the child
        // is routed through this binding.
        setContainedBinding(this.layoutHowTo);
        // The field name comes from this assignment, not from the layout id: loginBtn is exposed
        // as downloadButton.
        this.downloadButton = loginBtn;
        this.bannerView = mbBannerView;
        this.topBannerView = mbBannerViewTop;
        this.pasteText = tvPaste;
    }
}
