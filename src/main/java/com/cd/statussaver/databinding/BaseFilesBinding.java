/*
 * Exposes the list, the pull-to-refresh container and the empty-result text of a file-list layout
 * as public fields. A concrete binding fills them once, from views it has already mapped.
 */
package com.cd.statussaver.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class BaseFilesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rv_fileList;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView tv_NoResult;

  /**
   * The parameter order differs from the field order above. A subclass must follow this signature,
   * or two views of different types would fail their casts.
   */
  protected BaseFilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button idBtnGrant, RecyclerView rv_fileList, SwipeRefreshLayout swiperefresh,
      TextView tv_NoResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv_fileList = rv_fileList;
    this.swiperefresh = swiperefresh;
    this.tv_NoResult = tv_NoResult;
  }
}
