/*
 * Abstract data binding base for the Instagram screen. It holds a public final reference to each
 * view with an id in that layout, set once in the constructor. howToBinding is itself a binding
 * for an included layout, registered with setContainedBinding so the two are tied together. The
 * subclass passes the views in the constructor's parameter order.
 */
package com.cd.statussaver.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mbridge.msdk.out.MBBannerView;

/**
 * Base for the Instagram screen: the download screen's views, and below them the login row and
 * the stories lists. InstagramBindingImpl fills it.
 */
public abstract class InstagramBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView infoImage;

    @NonNull
    public final RelativeLayout openInstagramLayout;

    @NonNull
    public final EditText editText;

    @NonNull
    public final TextView downloadButton;

    @NonNull
    public final TextView pasteText;

    /**
     * A nested binding rather than a view, so the included layout's views are reached through it.
     */
    @NonNull
    public final FrameContainerBinding howToBinding;

    @NonNull
    public final RelativeLayout loginInstagramLayout;

    @NonNull
    public final TextView viewStoriesText;

    @NonNull
    public final Switch loginSwitch;

    @NonNull
    public final TextView loginText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView userListRecyclerView;

    @NonNull
    public final RecyclerView storiesRecyclerView;

    @NonNull
    public final MBBannerView bannerView;

    @NonNull
    public final MBBannerView topBannerView;

    /**
     * Parameter and field names differ, for example loginBtn1 becomes downloadButton and
     * LLOpenInstagram becomes openInstagramLayout. When the layout changes, match the parameters
     * to the fields by position.
     */
    protected InstagramBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull RelativeLayout RLTopLayout, @NonNull ImageView imBack, @NonNull ImageView imInfo,
        @NonNull RelativeLayout LLOpenInstagram, @NonNull EditText etText, @NonNull TextView loginBtn1,
        @NonNull TextView tvPaste, @NonNull FrameContainerBinding howTo, @NonNull RelativeLayout RLLoginInstagram,
        @NonNull TextView tvViewStories, @NonNull Switch switchLogin, @NonNull TextView tvLogin,
        @NonNull ProgressBar progressBar, @NonNull RecyclerView rvUserList, @NonNull RecyclerView rvStories,
        @NonNull MBBannerView mbBannerView, @NonNull MBBannerView mbBannerViewTop) {
        // _localFieldCount is the number of observable fields this binding tracks; it goes
        // straight to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = RLTopLayout;
        this.backImage = imBack;
        this.infoImage = imInfo;
        this.openInstagramLayout = LLOpenInstagram;
        this.editText = etText;
        this.downloadButton = loginBtn1;
        this.pasteText = tvPaste;
        this.howToBinding = howTo;
        // Makes this binding the container of the included one, so rebind requests from the
        // included binding go through this binding.
        setContainedBinding(this.howToBinding);
        this.loginInstagramLayout = RLLoginInstagram;
        this.viewStoriesText = tvViewStories;
        this.loginSwitch = switchLogin;
        this.loginText = tvLogin;
        this.progressBar = progressBar;
        this.userListRecyclerView = rvUserList;
        this.storiesRecyclerView = rvStories;
        this.bannerView = mbBannerView;
        this.topBannerView = mbBannerViewTop;
    }
}
