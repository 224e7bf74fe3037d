/*
 * Butter Knife binding for WebViewActivity. The constructor fills the activity's two view fields
 * from the view tree, and unbind clears them once. ButterKnife.bind(this) in onCreate finds this
 * class by its name, which must stay the activity's class name plus _ViewBinding.
 */
package com.obrerio.melamchikrishi.webView;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrerio.melamchikrishi.R;

/**
 * Binds WebViewActivity's title and web view by id. A lookup throws if a view is missing or has
 * another type.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, which is how a second unbind is detected.
   */
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // The decor view holds everything set by setContentView, so both ids are found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the exception message when the view is missing or has
    // another class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before the views, so a repeated unbind fails at
    // the check instead of clearing twice.
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object lives on.
    target.tvTitle = null;
    target.webView = null;
  }
}
