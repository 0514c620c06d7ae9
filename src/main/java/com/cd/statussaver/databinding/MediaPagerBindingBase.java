/*
 * Keeps the pager and the four action buttons of the file viewer as public final fields, so
 * screens can attach adapters and listeners to them. A subclass maps the views from its layout and
 * passes them in. lnrFooter is taken but not stored, so callers reach only the five fields.
 */
package com.cd.statussaver.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Base for the full view of files: a pager over the files, a close button, and delete, share and
 * WhatsApp share buttons. MediaPagerBindingImpl and StatusPreviewBinding fill it.
 */
public abstract class MediaPagerBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView imClose;

    @NonNull
    public final FloatingActionButton imDelete;

    @NonNull
    public final FloatingActionButton imShare;

    @NonNull
    public final FloatingActionButton imWhatsappShare;

    @NonNull
    public final ViewPager vpView;

    protected MediaPagerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull ImageView imClose, @NonNull FloatingActionButton imDelete,
        @NonNull FloatingActionButton imShare, @NonNull FloatingActionButton imWhatsappShare,
        @NonNull LinearLayout lnrFooter, @NonNull ViewPager vpView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imClose = imClose;
        this.imDelete = imDelete;
        this.imShare = imShare;
        this.imWhatsappShare = imWhatsappShare;
        this.vpView = vpView;
    }
}
