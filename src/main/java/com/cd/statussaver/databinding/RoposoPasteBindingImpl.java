/*
 * Binds an edit-text layout that has an included how-to section into EditTextLayoutBinding. It
 * works like RoposoLoginBindingImpl, except that tv_paste and login_btn1 occupy slots 15 and 16
 * the other way round, with the constructor arguments swapped to match. Its only bound work is the
 * included layoutHowTo binding, to which invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings forward. mDirtyFlags records pending work under the instance lock.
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
import androidx.lifecycle.LifecycleOwner;

import com.mbridge.msdk.out.MBBannerView;
import com.prisha.allvideodownloader.R;

public class RoposoPasteBindingImpl extends EditTextLayoutBinding {

    /**
     * Filled by the static block at the end of the class. Static initialisation runs before any
     * constructor, so the tables are set before mapBindings uses them.
     */
    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;
    /**
     * The value -1 reads as fully dirty until invalidateAll narrows it to 0x2. A change reported
     * by the included binding ORs in 0x1.
     */
    private long mDirtyFlags = -1L;

    public RoposoPasteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 19 must equal the IncludedLayouts size, because slots 0 to 18 are filled by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includes, sViewsWithIds));
    }

    private RoposoPasteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field is reserved for the include. Here login_btn1 is slot 16 and is
        // passed as loginBtn, so it becomes downloadButton, while tv_paste at slot 15 becomes
        // pasteText. Swapping these two casts would still compile but would exchange the two
        // TextViews.
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[9]
                , (LinearLayout) bindings[14]
                , (RelativeLayout) bindings[12]
                , (RelativeLayout) bindings[3]
                , (ImageView) bindings[10]
                , (RelativeLayout) bindings[4]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[7]
                , (EditText) bindings[13]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (FrameContainerBinding) bindings[2]
                , (LinearLayout) bindings[11]
                , (TextView) bindings[16]
                , (MBBannerView) bindings[18]
                , (MBBannerView) bindings[8]
                , (TextView) bindings[15]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from the view.
        setRootTag(root);
        // Invalidates both this binding and layoutHowTo, so each gets a first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any pending 0x1 bit with the full-invalidate bit.
            mDirtyFlags = 0x2L;
        }
        // Marks the included views dirty, so that executeBindingsOn has work to apply.
        layoutHowTo.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding observes under the same owner as this binding.
        this.layoutHowTo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A dirty bit here, or pending work in the child, counts. The child is queried outside
            // this lock, so the locks do not nest.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutHowTo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is kept; every id returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the include, is observed. Other ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeIncludedBinding((FrameContainerBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludedBinding(FrameContainerBinding iIncludedBinding, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true, so a rebind is scheduled. Other field ids are
        // ignored.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared first, so a change during the pass leaves a new bit and
            // triggers another pass.
            mDirtyFlags = 0;
        }

        // Running the included binding's pending work is the whole pass.
        executeBindingsOn(layoutHowTo);
    }

    static {
        // Slot 1, the content LinearLayout, holds the layout_how_to include, bound into slot 2.
        includes = new IncludedLayouts(19);
        includes.setIncludes(
                1, new String[]{"layout_how_to"},
                new int[]{2}, new int[]{R.layout.layout_how_to});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.RLTopLayout, 3);
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.imBack, 5);
        sViewsWithIds.put(R.id.imInfo, 6);
        sViewsWithIds.put(R.id.banner_container_apps_top, 7);
        sViewsWithIds.put(R.id.mb_banner_view_top, 8);
        sViewsWithIds.put(R.id.LLOpenRoposo, 9);
        sViewsWithIds.put(R.id.TVTitle, 10);
        sViewsWithIds.put(R.id.lnr_main, 11);
        sViewsWithIds.put(R.id.RLEdittextLayout, 12);
        sViewsWithIds.put(R.id.et_text, 13);
        sViewsWithIds.put(R.id.RLDownloadLayout, 14);
        // These two ids are swapped relative to RoposoLoginBindingImpl. Any change here must be
        // matched by the casts in the constructor.
        sViewsWithIds.put(R.id.tv_paste, 15);
        sViewsWithIds.put(R.id.login_btn1, 16);
        sViewsWithIds.put(R.id.banner_container, 17);
        sViewsWithIds.put(R.id.mb_banner_view, 18);
    }
}
