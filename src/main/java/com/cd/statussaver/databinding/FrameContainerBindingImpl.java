/*
 * Binds a layout with a back image, a title, two banner views, their two containers and a
 * FrameLayout. It maps a ten-slot view array and passes nine of the slots to
 * TopBannerLayoutBinding. Nothing is bound by expression. The binding keeps one dirty bit, which
 * the constructor's invalidateAll sets and executeBindings clears.
 */
package com.cd.statussaver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mbridge.msdk.out.MBBannerView;
import com.prisha.allvideodownloader.R;

public class FrameContainerBindingImpl extends TopBannerLayoutBinding {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // This layout has no includes.
        includes = null;
        // Slots 1 to 9 come from ids, and slot 0 is the root. For example, mb_banner_view_top at
        // slot 6 becomes the base's mbBannerViewTop parameter and so bannerViewTop.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.RLTopLayout, 1);
        sViewsWithIds.put(R.id.RLTop, 2);
        sViewsWithIds.put(R.id.imBack, 3);
        sViewsWithIds.put(R.id.TVTitle, 4);
        sViewsWithIds.put(R.id.banner_container_fragment_loader_top, 5);
        sViewsWithIds.put(R.id.mb_banner_view_top, 6);
        sViewsWithIds.put(R.id.frameContainer, 7);
        sViewsWithIds.put(R.id.banner_container, 8);
        sViewsWithIds.put(R.id.mb_banner_view, 9);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public FrameContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, sViewsWithIds));
    }

    private FrameContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are reserved. The base parameter order differs from the slot order:
        // slot 2 (RLTop) is passed before slot 1 (RLTopLayout), and the container from
        // banner_container_fragment_loader_top arrives as bannerContainerAppsTop.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[5]
                , (FrameLayout) bindings[7]
                , (ImageView) bindings[3]
                , (MBBannerView) bindings[9]
                , (MBBannerView) bindings[6]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so hasPendingBindings is true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one bit is used here, so setting 0x1 marks everything dirty.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored; every id returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag completes the pass; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
