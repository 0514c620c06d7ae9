/*
 * Binds a layout with a RelativeLayout root and fourteen views found by id, including a TabLayout,
 * a ViewPager and two MBBannerViews, and hands them to TabsBaseBinding's constructor in one fixed
 * order. It has no included layouts, variables or observed fields, so once constructed its only
 * state is one dirty bit that invalidateAll sets, hasPendingBindings tests and executeBindings
 * clears.
 */
package com.cd.statussaver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WhatsappTabsBindingImpl extends TabsBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts, every view other than the root comes from the id map below.
        sIncludes = null;
        // Slots 1 to 14 hold the mapped views and slot 0 the root, 15 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prisha.allvideodownloader.R.id.RLTopLayout, 1);
        sViewsWithIds.put(com.prisha.allvideodownloader.R.id.appbar, 2);
        sViewsWithIds.put(com.prisha.allvideodownloader.R.id.imBack, 3);
        sViewsWithIds.put(com.prisha.allvideodownloader.R.id.imInfo, 4);
        sViewsWithIds.put(com.prisha.allvideodownloader.R.id.banner_container_apps_top, 5);
        sViewsWithIds.put(com.prisha.allvideodownloader.R.id.mb_banner_view_top, 6);
        sViewsWithIds.put(com.prisha.allvideodownloader.R.id.LLOpenWhatsapp, 7);
        sViewsWithIds.put(com.prisha.allvideodownloader.R.id.TVTitle, 8);
        sViewsWithIds.put(com.prisha.allvideodownloader.R.id.RLTab, 9);
        // Slot 10 holds the view with id tabs, which the constructor casts to TabLayout, so
        // changing a number here means changing the matching cast.
        sViewsWithIds.put(com.prisha.allvideodownloader.R.id.tabs, 10);
        sViewsWithIds.put(com.prisha.allvideodownloader.R.id.viewpager, 11);
        // tvAllowAccess in slot 12 is the one TextView passed to the base constructor.
        sViewsWithIds.put(com.prisha.allvideodownloader.R.id.tvAllowAccess, 12);
        sViewsWithIds.put(com.prisha.allvideodownloader.R.id.banner_container, 13);
        sViewsWithIds.put(com.prisha.allvideodownloader.R.id.mb_banner_view, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public WhatsappTabsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root plus the 14 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private WhatsappTabsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, so onFieldChange has nothing to handle and
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.mbridge.msdk.out.MBBannerView) bindings[14]
            , (com.mbridge.msdk.out.MBBannerView) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Only the root's tag is cleared, since every other view here is found by id.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from it.
        setRootTag(root);
        // Called last, once every field is set, so the new binding starts with pending work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0 outright, replacing the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and the result is true for every id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the bit is all this rebind does, because no view is updated here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag: bit 0 marks a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
