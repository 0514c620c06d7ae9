/*
 * Wraps a download-progress layout and exposes only its outer RelativeLayout as a typed field,
 * which a subclass constructor sets once after its views are mapped.
 */
package com.cd.statussaver.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseProgressBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlDownloadProgress;

  protected BaseProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rl_download_progress, ProgressBar progress_circular, TextView text_Download) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlDownloadProgress = rl_download_progress;
  }
}
