/*
 * Binds the same four-slot file-list structure as FileListBindingImpl: the root at slot 0, and the
 * no-result text, swipe-refresh layout and recycler at slots 1 to 3. It has no variables, includes
 * or observed fields. Its state is a single dirty bit that invalidateAll sets, hasPendingBindings
 * reads and executeBindings clears without touching any view.
 */
package com.cd.statussaver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prisha.allvideodownloader.R;

public class FileListRefreshBindingImpl extends FileListLayoutBinding {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because this layout maps no included layouts.
        includes = null;
        // The ids map to slots 1, 2 and 3. mapBindings is asked for 4 slots, so 3 is the highest
        // index that can be used.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_NoResult, 1);
        sViewsWithIds.put(R.id.swiperefresh, 2);
        sViewsWithIds.put(R.id.rv_fileList, 3);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * The value -1 makes every bit dirty until the constructor's invalidateAll sets just 0x1.
     */
    private long mDirtyFlags = -1L;

    public FileListRefreshBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
    }

    private FileListRefreshBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order is recycler 3, swipe refresh 2, text 1, matching the base constructor's
        // parameter order.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[3]
                , (SwipeRefreshLayout) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so hasPendingBindings is true right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Any variable id is accepted and its value dropped; true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so every call returns false and requests no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
