/*
 * Abstract base that holds one TextView, tvAllow, which a subclass finds and passes in to be
 * stored in a public final field.
 */
package com.cd.statussaver.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAllow;

  protected TextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAllow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAllow = tvAllow;
  }
}
