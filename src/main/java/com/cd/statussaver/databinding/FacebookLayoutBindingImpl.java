/*
 * Binds a layout that has an included how-to section. The constructor maps a 19-slot view array
 * from the inflated root, passes seventeen slots to FacebookBaseBinding in a fixed order, keeps
 * the root and content views itself, and schedules a first bind. The class binds no variables or
 * expressions of its own. Its only bound work is the included binding held in mainFrameContainer,
 * so invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all forward to that
 * child. mDirtyFlags records pending work under the instance lock and is cleared at the start of
 * each bind.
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

public class FacebookLayoutBindingImpl extends FacebookBaseBinding {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1, the content LinearLayout, contains one include, layout_how_to, whose binding
        // goes into slot 2. The 19 here must match the size passed to mapBindings.
        includes = new IncludedLayouts(19);
        includes.setIncludes(
                1, new String[]{"layout_how_to"},
                new int[]{2}, new int[]{R.layout.layout_how_to});
        // Maps each layout id to its slot in the bindings array. Slots 3 to 18 are views found by
        // id; slots 0 and 1 are the tagged root and content views, and slot 2 is the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.RLTopLayout, 3);
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.imBack, 5);
        sViewsWithIds.put(R.id.imInfo, 6);
        sViewsWithIds.put(R.id.banner_container_apps_top, 7);
        sViewsWithIds.put(R.id.mb_banner_view_top, 8);
        sViewsWithIds.put(R.id.LLOpenFacebbook, 9);
        sViewsWithIds.put(R.id.TVTitle, 10);
        sViewsWithIds.put(R.id.lnr_main, 11);
        sViewsWithIds.put(R.id.RLEdittextLayout, 12);
        sViewsWithIds.put(R.id.et_text, 13);
        sViewsWithIds.put(R.id.RLDownloadLayout, 14);
        sViewsWithIds.put(R.id.login_btn1, 15);
        sViewsWithIds.put(R.id.tv_paste, 16);
        sViewsWithIds.put(R.id.banner_container, 17);
        sViewsWithIds.put(R.id.mb_banner_view, 18);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;

    /**
     * Starts at -1, so every bit reads dirty until the constructor's invalidateAll sets it to 0x2.
     * Bit 0x1 marks a change reported by the included binding.
     */
    private long mDirtyFlags = -1L;

    public FacebookLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills an Object[19] from the tags, the include table
        // and the id table. The private constructor then only casts the slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includes, sViewsWithIds));
    }

    private FacebookLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, which onFieldChange treats as the included
        // binding. The slot order follows the base constructor's parameters: slot 9 is passed
        // first and slot 16 last.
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
                , (TextView) bindings[15]
                , (MBBannerView) bindings[18]
                , (MBBannerView) bindings[8]
                , (TextView) bindings[16]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, now that the reference is
        // stored.
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Stores this binding on the root view so that the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Schedules the first pass. Without it, the included layout would not be bound until
        // something else invalidated it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier 0x1 bit is replaced; a full rebind covers
            // that bit anyway.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so that the next pass rebinds its views instead of finding
        // nothing dirty.
        mainFrameContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so that the included binding observes under the same owner as this
        // one.
        this.mainFrameContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A dirty bit here, or pending work in the child, counts as pending. The child is
            // queried only after this lock is released, so its own locking never nests inside this
            // one.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mainFrameContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored: any id and any value, null included, yields true and leaves the flags
        // unchanged.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed slot. Any other id returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0:
                return onChangeIncludedBinding((FrameContainerBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludedBinding(FrameContainerBinding iIncludedBinding, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true, which makes the base class schedule a rebind.
        // Any other field id is ignored.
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
            // The flags are cleared before any work starts, so a change that arrives during the
            // pass sets a new bit and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }

        // The only binding work is running the included binding's pending bindings.
        executeBindingsOn(mainFrameContainer);
    }
}
