/*
 * Assigns the cafe fragment's error view and PDF view from the given root view, and clears them on
 * unbind so the fragment keeps no references to them. A missing id makes the constructor throw.
 */
package com.lorberix.mea.pegasus.ui.common.offlinecafe;

import android.view.View;

import butterknife.Unbinder;

import com.github.barteksc.pdfviewer.PDFView;
import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class OfflineCafeFragment_ViewBinding implements Unbinder {
  public OfflineCafeFragment target;

  public OfflineCafeFragment_ViewBinding(OfflineCafeFragment target, View view) {
    this.target = target;

    target.errorView = Utils.findRequiredViewAsType(view, R.id.fragment_pegasus_cafe_error_view, "field 'errorView'", PGSErrorView.class);
    target.pdfView = Utils.findRequiredViewAsType(view, R.id.fragment_pegasus_cafe_pdf_view, "field 'pdfView'", PDFView.class);
  }

  @Override
  public void unbind() {
    OfflineCafeFragment target = this.target;
    // A repeat call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorView = null;
    target.pdfView = null;
  }
}
