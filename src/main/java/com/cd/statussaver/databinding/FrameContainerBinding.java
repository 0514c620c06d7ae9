/*
 * Abstract binding holder whose only view reference is the FrameLayout a subclass constructor
 * supplies, kept as a public final field.
 */
package com.cd.statussaver.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout frameLayout;

  protected FrameContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }
}
