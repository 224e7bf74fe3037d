/*
 * Connects NetworkErrorDFragment to its inflated layout. The constructor finds the title, label,
 * image and both buttons, stores them on the fragment, and attaches click listeners that call
 * btAbortClicked and btRetryClicked. It keeps its own references to the two button views so that
 * unbind can remove those listeners after clearing the fragment's fields.
 */
package com.obrerio.melamchikrishi.dilougeFragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrerio.melamchikrishi.R;

public class NetworkErrorDFragment_ViewBinding implements Unbinder {
  private NetworkErrorDFragment target;

  private View btAbortView;

  private View btRetryView;

  public NetworkErrorDFragment_ViewBinding(final NetworkErrorDFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tvLabel2, "field 'tvLabel2'", TextView.class);
    target.ivNetwork = Utils.findRequiredViewAsType(source, R.id.ivNetwork, "field 'ivNetwork'", ImageView.class);
    // The button is needed both as a field and as the listener's host, so it is found once and
    // then cast, and castView checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btAbort, "field 'btAbort' and method 'btAbortClicked'");
    target.btAbort = Utils.castView(view, R.id.btAbort, "field 'btAbort'", Button.class);
    btAbortView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the current one is handled, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btAbortClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btRetry, "field 'btRetry' and method 'btRetryClicked'");
    target.btRetry = Utils.castView(view, R.id.btRetry, "field 'btRetry'", Button.class);
    btRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btRetryClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetworkErrorDFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvLabel2 = null;
    target.ivNetwork = null;
    target.btAbort = null;
    target.btRetry = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbinding.
    btAbortView.setOnClickListener(null);
    btAbortView = null;
    btRetryView.setOnClickListener(null);
    btRetryView = null;
  }
}
