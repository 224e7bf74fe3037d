/*
 * Binds PdfViewActivity's view fields to the views with matching ids and wires two click handlers:
 * the back image calls onViewClicked and the reload button calls onReloadClicked. Both use
 * ButterKnife's DebouncingOnClickListener, which lets through only the first of clicks that arrive
 * together. The clicked views are kept so unbind can remove their listeners. unbind also nulls
 * every bound field and throws if called a second time. Each lookup fails with an exception when
 * its id is missing or the view has another type.
 */
package com.obrerio.melamchikrishi.pdfView;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrerio.melamchikrishi.R;
import com.pdfview.PDFView;

public class PdfViewActivity_ViewBinding implements Unbinder {
  private PdfViewActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View ivBackView;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View btReloadView;

  @UiThread
  public PdfViewActivity_ViewBinding(PdfViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PdfViewActivity_ViewBinding(final PdfViewActivity target, View source) {
    this.target = target;

    View view;
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    // Looked up once as a plain View so it serves as both the ivBack field and the click target;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.pages = Utils.findRequiredViewAsType(source, R.id.pages, "field 'pages'", TextView.class);
    target.etJumpToPage = Utils.findRequiredViewAsType(source, R.id.etJumpToPage, "field 'etJumpToPage'", EditText.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", ConstraintLayout.class);
    target.clReload = Utils.findRequiredViewAsType(source, R.id.clReload, "field 'clReload'", ConstraintLayout.class);
    // btReload has no field; it is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.btReload, "method 'onReloadClicked'");
    btReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReloadClicked();
      }
    });
  }

  /**
   * CallSuper means an override of unbind must still call this one, so the fields and listeners
   * are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    PdfViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.ivBack = null;
    target.pages = null;
    target.etJumpToPage = null;
    target.ivMenu = null;
    target.rootLayout = null;
    target.clReload = null;

    // The listeners capture the activity, so removing them drops those references.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btReloadView.setOnClickListener(null);
    btReloadView = null;
  }
}
