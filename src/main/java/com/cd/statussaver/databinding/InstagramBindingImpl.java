/*
 * Wires the activity_instagram view tree to the typed fields of InstagramBinding and passes
 * binding work on to the included how-to layout. The static tables tell mapBindings which slot
 * each view or include goes to. The public constructor maps the tree into a 19-slot array, and the
 * private one casts each slot and hands it to the superclass. A single dirtyFlags word, guarded by
 * synchronized(this), records pending work: invalidateAll and onFieldChange set it, and
 * executeBindings clears it. Each of these methods also reaches into howToBinding, so the include
 * rebinds together with this binding.
 */
package com.cd.statussaver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.mbridge.msdk.out.MBBannerView;
import com.prisha.allvideodownloader.R;

/**
 * Binding for activity_instagram. The "layout_how_to" include sits inside the content layout and
 * is driven from here.
 */
public class InstagramBindingImpl extends InstagramBinding {

    /**
     * Slot layout for mapBindings: index 0 is the root, 1 is the content LinearLayout, 2 is the
     * included binding, and 3 to 18 are the views in VIEW_IDS. The size of 19 must match the count
     * passed to mapBindings.
     */
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // Slot 1 (the content LinearLayout) hosts the include, stored in slot 2.
        INCLUDES = new IncludedLayouts(19);
        INCLUDES.setIncludes(1,
                new String[]{"layout_how_to"},
                new int[]{2},
                new int[]{R.layout.layout_how_to});
        // Each slot number here is the index the private constructor reads back, so changing one
        // means changing the matching cast there as well.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.RLTopLayout, 3);
        VIEW_IDS.put(R.id.imBack, 4);
        VIEW_IDS.put(R.id.imInfo, 5);
        VIEW_IDS.put(R.id.mb_banner_view_top, 6);
        VIEW_IDS.put(R.id.LLOpenInstagram, 7);
        VIEW_IDS.put(R.id.et_text, 8);
        VIEW_IDS.put(R.id.login_btn1, 9);
        VIEW_IDS.put(R.id.tv_paste, 10);
        VIEW_IDS.put(R.id.RLLoginInstagram, 11);
        VIEW_IDS.put(R.id.tvViewStories, 12);
        VIEW_IDS.put(R.id.switchLogin, 13);
        VIEW_IDS.put(R.id.tvLogin, 14);
        VIEW_IDS.put(R.id.progressBar, 15);
        VIEW_IDS.put(R.id.rvUserList, 16);
        VIEW_IDS.put(R.id.rvStories, 17);
        VIEW_IDS.put(R.id.mb_banner_view, 18);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;
    /**
     * All bits start set, so the binding reports pending work until the first executeBindings.
     */
    private long dirtyFlags = -1;

    public InstagramBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once, finds each view by id or tag, and returns them in a 19-slot
        // array that the private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, INCLUDES, VIEW_IDS));
    }

    private InstagramBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only field 0, the include, is handled in
        // onFieldChange. The casts follow the superclass's parameter order rather than slot order,
        // so slot 18 (the bottom banner) is passed before slot 6 (the top banner).
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (RelativeLayout) bindings[7]
                , (EditText) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (FrameContainerBinding) bindings[2]
                , (RelativeLayout) bindings[11]
                , (TextView) bindings[12]
                , (Switch) bindings[13]
                , (TextView) bindings[14]
                , (ProgressBar) bindings[15]
                , (RecyclerView) bindings[16]
                , (RecyclerView) bindings[17]
                , (MBBannerView) bindings[18]
                , (MBBannerView) bindings[6]
        );
        // mapBindings found the root and content layouts through their tags, so each tag is
        // cleared once the view is stored.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Comes last because invalidateAll touches howToBinding, which the super call has only
        // just set, and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 (0b10) stands for a full rebind and bit 0 for an include change; either bit
            // makes hasPendingBindings return true.
            dirtyFlags = 0b10L;
        }
        // The include is invalidated too, so its pending state matches this binding's.
        howToBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // With no flags of its own set, this binding still reports pending work when the include
        // has some.
        return howToBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so its observers follow the same lifecycle.
        howToBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the include: a change of it marks this binding dirty.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                // Sets bit 0 and returns true, meaning the change was handled; any other local
                // field or field id returns false.
                dirtyFlags |= 0b1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing before the include runs means a change flagged during its bind sets a bit
            // again and is not lost.
            dirtyFlags = 0;
        }
        // This binding has no expressions of its own, so running the include's bindings at once is
        // its whole bind step.
        ViewDataBinding.executeBindingsOn(howToBinding);
    }
}
