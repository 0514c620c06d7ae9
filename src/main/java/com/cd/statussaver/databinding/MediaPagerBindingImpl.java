/*
 * Binds a media pager layout: a ViewPager, a close image, a footer LinearLayout and three floating
 * action buttons. These are taken from a seven-slot array and passed to MediaPagerBindingBase.
 * There are no expressions, variables or includes, so the binding state is one dirty bit that
 * invalidateAll sets and executeBindings clears.
 */
package com.cd.statussaver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prisha.allvideodownloader.R;

public class MediaPagerBindingImpl extends MediaPagerBindingBase {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        includes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 come from ids, and slot 0 is the LinearLayout root. mapBindings is sized to
        // 7 so that index 6 fits.
        sViewsWithIds.put(R.id.vp_view, 1);
        sViewsWithIds.put(R.id.im_close, 2);
        sViewsWithIds.put(R.id.lnr_footer, 3);
        sViewsWithIds.put(R.id.imDelete, 4);
        sViewsWithIds.put(R.id.imShare, 5);
        sViewsWithIds.put(R.id.imWhatsappShare, 6);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public MediaPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, sViewsWithIds));
    }

    private MediaPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order passed is: close image (2), the buttons imDelete (4), imShare (5) and
        // imWhatsappShare (6), the footer (3), and the pager (1).
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (FloatingActionButton) bindings[4]
                , (FloatingActionButton) bindings[5]
                , (FloatingActionButton) bindings[6]
                , (LinearLayout) bindings[3]
                , (ViewPager) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the binding reports pending work until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 stands for a full invalidation.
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
        // Nothing is stored; any id returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are reserved, so every call returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all the pass does.
            mDirtyFlags = 0;
        }
    }
}
