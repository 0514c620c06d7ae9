/*
 * Binds a layout with the same view ids as MainBinding to the fields of AppsListBaseBinding,
 * differing only in which slot four of the rows get. mapBindings fills 19 slots in one walk of the
 * view tree: slot 0 is the root RelativeLayout and slots 1 to 18 come from the id map. With no
 * variables and no observed fields, one dirty flag marks a pending pass, and executeBindings ends
 * it by clearing the flag.
 */
package com.cd.statussaver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prisha.allvideodownloader.R;

public class SecondaryMainBinding extends AppsListBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.banner_container_top, 2);
        viewIdMap.put(R.id.mb_banner_view_top, 3);
        viewIdMap.put(R.id.RLTopLayout, 4);
        viewIdMap.put(R.id.IMIcon, 5);
        viewIdMap.put(R.id.TVTitle, 6);
        viewIdMap.put(R.id.lnr_main, 7);
        viewIdMap.put(R.id.RLTopMain, 8);
        viewIdMap.put(R.id.idRvAppsList, 9);
        // Here rvGallery is 10, rvAbout 11, rvShareApp 12 and rvRateApp 13, where MainBinding uses
        // 13, 12, 11 and 10; the casts in the private constructor follow these numbers.
        viewIdMap.put(R.id.rvGallery, 10);
        viewIdMap.put(R.id.rvAbout, 11);
        viewIdMap.put(R.id.rvShareApp, 12);
        viewIdMap.put(R.id.rvRateApp, 13);
        viewIdMap.put(R.id.rvMoreApp, 14);
        viewIdMap.put(R.id.im_MoreApp, 15);
        viewIdMap.put(R.id.imArrow9, 16);
        viewIdMap.put(R.id.banner_container, 17);
        viewIdMap.put(R.id.mb_banner_view, 18);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    public SecondaryMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 covers slot 0 for the root plus the 18 mapped ids at 1 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includes, viewIdMap));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting 0x1 marks the one pending pass; hasPendingBindings reports true until
            // executeBindings zeroes it.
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

    private SecondaryMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 11 is passed as rvAbout, so aboutLayout gets the view with id rvAbout, while
        // MainBinding reads slot 12 for the same parameter; a swapped RelativeLayout slot would
        // still compile and bind the wrong row.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (com.mbridge.msdk.out.MBBannerView) bindings[18]
            , (com.mbridge.msdk.out.MBBannerView) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // With the root's marker tag cleared, setRootTag attaches this binding to the root, and
        // invalidateAll comes last so the first pass is queued after every field is set.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

}
