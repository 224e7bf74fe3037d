/*
 * Binds a SliderAdapter.SliderViewHolder to its row by looking up the one slide image view and
 * storing it on the holder. unbind clears that field and the stored target, and throws if it is
 * called a second time.
 */
package com.obrerio.melamchikrishi.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrerio.melamchikrishi.R;

public class SliderAdapter$SliderViewHolder_ViewBinding implements Unbinder {
  private SliderAdapter.SliderViewHolder target;

  public SliderAdapter$SliderViewHolder_ViewBinding(SliderAdapter.SliderViewHolder target,
      View source) {
    this.target = target;

    target.ivSlidigImage = Utils.findRequiredViewAsType(source, R.id.ivSlidigImage, "field 'ivSlidigImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SliderAdapter.SliderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSlidigImage = null;
  }
}
