/*
 * Binds a layout with a RelativeLayout root, a LinearLayout container that includes layout_how_to,
 * and sixteen views found by id, filling SnackVideoBaseBinding's fields in a single pass over the
 * tree. Its one child is the included binding, mainFrameContainer. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings deal with this binding's dirty bits
 * and then forward the call to it. onFieldChange sends local field 0 to onHowToChanged, which sets
 * bit 0.
 */
package com.cd.statussaver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SnackVideoScreenBindingImpl extends SnackVideoBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nineteen slots: 0 the root, 1 the container, 2 the included binding, and 3 to 18 the
        // views mapped by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        // The container in slot 1 includes layout_how_to, and that binding is kept in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_how_to"},
            new int[] {2},
            new int[] {com.prisha.allvideodownloader.R.layout.layout_how_to});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prisha.allvideodownloader.R.id.RLTopLayout, 3);
        sViewsWithIds.put(com.prisha.allvideodownloader.R.id.appbar, 4);
        sViewsWithIds.put(com.prisha.allvideodownloader.R.id.imBack, 5);
        sViewsWithIds.put(com.prisha.allvideodownloader.R.id.imInfo, 6);
        sViewsWithIds.put(com.prisha.allvideodownloader.R.id.banner_container_apps_top, 7);
        sViewsWithIds.put(com.prisha.allvideodownloader.R.id.mb_banner_view_top, 8);
        sViewsWithIds.put(com.prisha.allvideodownloader.R.id.LLOpenSnackVideo, 9);
        sViewsWithIds.put(com.prisha.allvideodownloader.R.id.TVTitle, 10);
        sViewsWithIds.put(com.prisha.allvideodownloader.R.id.lnr_main, 11);
        sViewsWithIds.put(com.prisha.allvideodownloader.R.id.RLEdittextLayout, 12);
        sViewsWithIds.put(com.prisha.allvideodownloader.R.id.et_text, 13);
        sViewsWithIds.put(com.prisha.allvideodownloader.R.id.RLDownloadLayout, 14);
        // login_btn1 goes to slot 15, passed as loginBtn1, and tv_paste to slot 16, passed as
        // tvPaste.
        sViewsWithIds.put(com.prisha.allvideodownloader.R.id.login_btn1, 15);
        sViewsWithIds.put(com.prisha.allvideodownloader.R.id.tv_paste, 16);
        sViewsWithIds.put(com.prisha.allvideodownloader.R.id.banner_container, 17);
        // mb_banner_view in slot 18 becomes mbBannerView, and mb_banner_view_top in slot 8 becomes
        // mbBannerViewTop.
        sViewsWithIds.put(com.prisha.allvideodownloader.R.id.mb_banner_view, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout containerLayout;

    public SnackVideoScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 19 has to equal the IncludedLayouts size so that every index from 0 to 18 is
        // present.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private SnackVideoScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, and onFieldChange treats it as id 0.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.EditText) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.cd.statussaver.databinding.FrameContainerBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (com.mbridge.msdk.out.MBBannerView) bindings[18]
            , (com.mbridge.msdk.out.MBBannerView) bindings[8]
            , (android.widget.TextView) bindings[16]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags of the root and the container, which are the two views not located by
        // id.
        this.rootLayout.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        // Records this binding on the root view so it can be retrieved from there.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops a pending 0x1, because a full rebind includes it.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding as well, so the full rebind covers it.
        mainFrameContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included binding makes this return true as well.
        if (mainFrameContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is kept, and every id and value, null included, gets true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout is given the same lifecycle owner.
        mainFrameContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids other than 0 return false without touching the flags.
        switch (localFieldId) {
            case 0 :
                return onHowToChanged((com.cd.statussaver.databinding.FrameContainerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onHowToChanged(com.cd.statussaver.databinding.FrameContainerBinding HowTo, int fieldId) {
        // Field id 0 ORs in bit 0, turning 0x0 into 0x1. Every other field id returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before the child runs means a change reported mid-run sets a bit again.
            mDirtyFlags = 0;
        }
        // Executes the included binding's pending work within this pass.
        executeBindingsOn(mainFrameContainer);
    }
    // dirty flag: bit 0 marks a change in the included layout, bit 1 a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
