/*
 * Holds three views, pcw, ivPlay and rlMain, as public final fields for callers to fill. The
 * subclass maps them from its layout. RLM and tvDownload are taken by the constructor but not
 * stored.
 */
package com.cd.statussaver.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a file item: a thumbnail with a play mark. CardItemBinding and ItemDownloadBinding
 * fill it; only ItemDownloadBinding has the RLM layout.
 */
public abstract class VideoItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView pcw;

    @NonNull
    public final RelativeLayout rlMain;

    protected VideoItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @Nullable RelativeLayout RLM, @NonNull ImageView ivPlay, @NonNull ImageView pcw,
        @NonNull RelativeLayout rlMain, @NonNull TextView tvDownload) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPlay = ivPlay;
        this.pcw = pcw;
        this.rlMain = rlMain;
    }
}
