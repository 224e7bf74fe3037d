/*
 * Binds ProgressDFragment's tvLabel field to the view with id tvLabel1. On unbind it clears both
 * that field and the target, and throws if the bindings were already cleared.
 */
package com.obrerio.melamchikrishi.dilougeFragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrerio.melamchikrishi.R;

public class ProgressDFragment_ViewBinding implements Unbinder {
  private ProgressDFragment target;

  public ProgressDFragment_ViewBinding(ProgressDFragment target, View source) {
    this.target = target;

    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel1, "field 'tvLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressDFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
  }
}
