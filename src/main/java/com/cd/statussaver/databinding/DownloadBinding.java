/*
 * Binds a layout with one included sub-layout: mapBindings resolves every view into a 19-slot
 * array, the constructor passes them to DownloadBaseBinding, and the include's binding is the
 * single observed field. Slot 0 is the root RelativeLayout, slot 1 the LinearLayout holding the
 * include, slot 2 the included binding, and slots 3 to 18 come from the id map. A dirty-flag word
 * records a due rebind; invalidateAll, onHowToChanged and executeBindings set and clear it, and
 * each pass and lifecycle owner is forwarded to the included binding.
 */
package com.cd.statussaver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.prisha.allvideodownloader.R;

public class DownloadBinding extends DownloadBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(19);

    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        // The view at slot 1 contains one include tagged layout_how_to, inflated from
        // R.layout.layout_how_to, whose binding mapBindings stores at slot 2.
        includes.setIncludes(1,
            new String[]{"layout_how_to"},
            new int[]{2},
            new int[]{R.layout.layout_how_to});

        // The constructor's casts read these same slots, so changing a number here without the
        // matching cast hands the wrong view to a field; for example, et_text at 13 becomes
        // linkInput.
        viewIdMap.put(R.id.RLTopLayout, 3);
        viewIdMap.put(R.id.appbar, 4);
        viewIdMap.put(R.id.imBack, 5);
        viewIdMap.put(R.id.imInfo, 6);
        viewIdMap.put(R.id.banner_container_apps_top, 7);
        viewIdMap.put(R.id.mb_banner_view_top, 8);
        viewIdMap.put(R.id.LLOpenSnackVideo, 9);
        viewIdMap.put(R.id.TVTitle, 10);
        viewIdMap.put(R.id.lnr_main, 11);
        viewIdMap.put(R.id.RLEdittextLayout, 12);
        viewIdMap.put(R.id.et_text, 13);
        viewIdMap.put(R.id.RLDownloadLayout, 14);
        viewIdMap.put(R.id.login_btn1, 15);
        viewIdMap.put(R.id.tv_paste, 16);
        viewIdMap.put(R.id.banner_container, 17);
        viewIdMap.put(R.id.mb_banner_view, 18);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout howToContainer;

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    public DownloadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includes, viewIdMap));
    }
    private DownloadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reflects the included binding at slot 2, the only observed field,
        // which onFieldChange sees as localFieldId 0.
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
        this.rootLayout.setTag(null);
        this.howToContainer = (android.widget.LinearLayout) bindings[1];
        this.howToContainer.setTag(null);

        // setRootTag stores this binding on the root view for later lookup, and invalidateAll runs
        // last because it calls into howToInclude, which must already be assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        howToInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (howToInclude.hasPendingBindings()) {
            return true;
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
        switch (localFieldId) {
            case 0 :
                return onHowToChanged((com.cd.statussaver.databinding.FrameContainerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onHowToChanged(FrameContainerBinding howTo, int fieldId) {
        switch (fieldId) {
            // Field id 0 of the included binding sets flag 0x1 and returns true, which tells the
            // library to schedule a rebind; any other field id is ignored.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the included binding runs, so a change it signals during
            // its own pass sets a fresh flag instead of being wiped.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(howToInclude);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        howToInclude.setLifecycleOwner(lifecycleOwner);
    }
    // flag 0 (0x1L): included how-to layout changed
    // flag 1 (0x2L): full rebind requested
}
