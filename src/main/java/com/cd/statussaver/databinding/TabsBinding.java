/*
 * Binds a tabbed layout to TabsBaseBinding's fields: mapBindings fills 15 slots in one walk of the
 * view tree, with the root RelativeLayout at slot 0 and the 14 mapped ids at 1 to 14, and the
 * private constructor casts each slot into the base constructor's parameter order. No variables or
 * observed fields exist, so one dirty flag only records that a pass is pending until
 * executeBindings clears it.
 */
package com.cd.statussaver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prisha.allvideodownloader.R;

public class TabsBinding extends TabsBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        // Each number is the slot the constructor reads for that id; for example, viewpager at 11
        // is cast to ViewPager and becomes viewPager, so a new id needs a free slot here, a
        // matching cast and a larger count passed to mapBindings.
        viewIdMap.put(R.id.RLTopLayout, 1);
        viewIdMap.put(R.id.appbar, 2);
        viewIdMap.put(R.id.imBack, 3);
        viewIdMap.put(R.id.imInfo, 4);
        viewIdMap.put(R.id.banner_container_apps_top, 5);
        viewIdMap.put(R.id.mb_banner_view_top, 6);
        viewIdMap.put(R.id.LLOpenWhatsapp, 7);
        viewIdMap.put(R.id.TVTitle, 8);
        viewIdMap.put(R.id.RLTab, 9);
        viewIdMap.put(R.id.tabs, 10);
        viewIdMap.put(R.id.viewpager, 11);
        viewIdMap.put(R.id.tvAllowAccess, 12);
        viewIdMap.put(R.id.banner_container, 13);
        viewIdMap.put(R.id.mb_banner_view, 14);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    public TabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewIdMap));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 replaces the all-ones starting value, and requestRebind schedules the pass that
            // zeroes it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    private TabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 (LLOpenWhatsapp) is passed first and becomes topLayout, slot 3 (imBack) becomes
        // iconImage, and slot 12 (tvAllowAccess) becomes titleText.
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
        // With the root's marker tag cleared, setRootTag attaches this binding to the root and
        // invalidateAll queues the first pass.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

}
