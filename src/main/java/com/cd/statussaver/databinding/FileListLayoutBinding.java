/*
 * Exposes a file list's recycler view, swipe-refresh layout and empty-result text as public final
 * fields. A subclass constructor fills them once from its mapped views.
 */
package com.cd.statussaver.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FileListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView fileList;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TextView noResultText;

    /**
     * Both subclasses in this package pass slots 3, 2 and 1 here in this order. Changing the
     * parameter order therefore means changing both subclasses.
     */
    protected FileListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView rvFileList
            , SwipeRefreshLayout swiperefresh
            , TextView tvNoResult
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fileList = rvFileList;
        this.swipeRefresh = swiperefresh;
        this.noResultText = tvNoResult;
    }
}
