/*
 * Connects the activity_snack_video view tree to the typed fields of BaseDetailBinding and keeps
 * the included how-to layout in step with it. The public constructor maps the tree into 20 slots
 * using the static INCLUDES and VIEW_IDS tables, and the private one casts each slot to its view
 * type for the superclass. Pending work is a single dirtyFlags word guarded by synchronized(this).
 * invalidateAll and onIncludeChanged set bits, hasPendingBindings reads them and executeBindings
 * clears them, and each of these also reaches into howToLayout.
 */
package com.cd.statussaver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mbridge.msdk.out.MBBannerView;
import com.prisha.allvideodownloader.R;

/**
 * Binding for activity_snack_video: the download screen whose open-app row shows the app's logo
 * and name. The "layout_how_to" include sits inside the content layout and is driven from here.
 */
public class SnackVideoDetailBindingImpl extends BaseDetailBinding {

    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // Sized to the 20 slots given to mapBindings, so valid indexes run from 0 to 19.
        INCLUDES = new IncludedLayouts(20);
        // Slot 1 (the content LinearLayout) hosts the include, and the included binding is stored
        // in slot 2.
        INCLUDES.setIncludes(1,
                new String[]{"layout_how_to"},
                new int[]{2},
                new int[]{R.layout.layout_how_to});
        // Maps view ids to slots 3 to 19. Slots 0 to 2 are taken by the root, the content layout
        // and the include.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.RLTopLayout, 3);
        VIEW_IDS.put(R.id.appbar, 4);
        VIEW_IDS.put(R.id.imBack, 5);
        VIEW_IDS.put(R.id.imInfo, 6);
        VIEW_IDS.put(R.id.banner_container_apps_top, 7);
        VIEW_IDS.put(R.id.mb_banner_view_top, 8);
        VIEW_IDS.put(R.id.LLOpenSnackVideo, 9);
        VIEW_IDS.put(R.id.idIvAppLogo, 10);
        VIEW_IDS.put(R.id.idTvAppName, 11);
        VIEW_IDS.put(R.id.lnr_main, 12);
        VIEW_IDS.put(R.id.RLEdittextLayout, 13);
        VIEW_IDS.put(R.id.et_text, 14);
        VIEW_IDS.put(R.id.RLDownloadLayout, 15);
        VIEW_IDS.put(R.id.login_btn1, 16);
        VIEW_IDS.put(R.id.tv_paste, 17);
        VIEW_IDS.put(R.id.banner_container, 18);
        VIEW_IDS.put(R.id.mb_banner_view, 19);
    }

    /**
     * Kept only so its tag can be cleared in the constructor; no other code in this class reads
     * it.
     */
    private final LinearLayout contentLayout;
    /**
     * All bits start set, so the binding reports pending work until the first executeBindings.
     */
    private long dirtyFlags = -1;
    /**
     * Like contentLayout, stored only to clear the tag mapBindings used to find it.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    public SnackVideoDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The private constructor must read the same slot indexes that VIEW_IDS and INCLUDES
        // assign here, or its casts will fail or pick the wrong view.
        this(
                bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 20, INCLUDES, VIEW_IDS)
        );
    }

    /**
     * Reached only through onFieldChange for local field 0. The note argument is not read; only
     * fieldId decides the result.
     */
    private boolean onIncludeChanged(FrameContainerBinding note, int fieldId) {
        // Only field id 0 marks this binding dirty. Any other id returns false, meaning not
        // handled.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0b1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the include runs, so a change flagged meanwhile sets its bit again and is
        // not lost.
        synchronized (this) {
            dirtyFlags = 0;
        }
        // This binding has no expressions of its own, so running the include's bindings is its
        // whole bind step.
        ViewDataBinding.executeBindingsOn(howToLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if either this binding or the included one has work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return howToLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0b10 replaces any bit 0 already set rather than adding to it, since a full
        // rebind also covers an include change.
        synchronized (this) {
            // The include is invalidated as well, then a rebind is requested.
            dirtyFlags = 0b10L;
        }
        howToLayout.invalidateAll();
        // Schedules executeBindings for later instead of running it now, so hasPendingBindings
        // keeps returning true until that bind has run.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, matching the count of 1 passed to super.
        switch (localFieldId) {
            case 0:
                // Passes the include change on to onIncludeChanged, whose result tells the caller
                // whether the change was handled.
                return onIncludeChanged((FrameContainerBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so its observers follow the same lifecycle.
        howToLayout.setLifecycleOwner(lifecycleOwner);
    }

    private SnackVideoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the superclass's parameter order, not slot order: slot 9
        // (LLOpenSnackVideo) goes first and slot 3 (RLTopLayout) fourth. Slots 0 and 1 are kept in
        // this class, and slot 2 is the included binding.
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[9]
                , (LinearLayout) bindings[15]
                , (RelativeLayout) bindings[13]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[4]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[7]
                , (EditText) bindings[14]
                , (ImageView) bindings[10]
                , (TextView) bindings[11]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (FrameContainerBinding) bindings[2]
                , (LinearLayout) bindings[12]
                , (TextView) bindings[16]
                , (MBBannerView) bindings[19]
                , (MBBannerView) bindings[8]
                , (TextView) bindings[17]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        // The content layout hosts the include and was also found by its tag, so that tag is
        // cleared as well.
        this.contentLayout.setTag(null);
        // Tags root with this binding, so the data binding library can find the binding again from
        // the view.
        setRootTag(root);
        // Called last, once every field is assigned, so the first bind sees every view.
        invalidateAll();
    }
}
