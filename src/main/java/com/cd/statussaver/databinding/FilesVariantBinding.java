/*
 * Binds a file-list layout with no data variables, using the same four ids in the same slots as
 * FilesBinding. One tree walk fills a five-slot array, and the private constructor casts those
 * slots into BaseFilesBinding's fields. The dirty flag only records whether a pass is due;
 * executeBindings resets it without writing to the views.
 */
package com.cd.statussaver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prisha.allvideodownloader.R;

public class FilesVariantBinding extends BaseFilesBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The slot numbers chosen here are the indices the private constructor reads. For example,
   * swiperefresh at 3 becomes the SwipeRefreshLayout argument.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_NoResult, 1);
    sViewsWithIds.put(R.id.idBtnGrant, 2);
    sViewsWithIds.put(R.id.swiperefresh, 3);
    sViewsWithIds.put(R.id.rv_fileList, 4);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * -1 sets all bits, so a pass is pending from construction until executeBindings zeroes it.
   */
  private long mDirtyFlags = -1L;

  public FilesVariantBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 = slot 0 for the root plus slots 1 to 4 for the ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

  private FilesVariantBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[2]
        , (RecyclerView) bindings[4]
        , (SwipeRefreshLayout) bindings[3]
        , (TextView) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Replaces the root's mapping tag with this binding through setRootTag, then requests the
    // first rebind.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
