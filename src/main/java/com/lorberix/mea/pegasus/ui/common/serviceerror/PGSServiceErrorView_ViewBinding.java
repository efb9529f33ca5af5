/*
 * Connects the error layout's button to PGSServiceErrorView.onActionButtonClicked and removes that
 * listener again on unbind.
 */
package com.lorberix.mea.pegasus.ui.common.serviceerror;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class PGSServiceErrorView_ViewBinding implements Unbinder {
  public PGSServiceErrorView target;

  public View actionButton;

  public PGSServiceErrorView_ViewBinding(final PGSServiceErrorView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_pgs_service_error_button, "method 'onActionButtonClicked'");
    actionButton = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so the handler does not run twice for a
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onActionButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the button's reference to the anonymous listener, which captures
    // target.
    actionButton.setOnClickListener(null);
    actionButton = null;
  }
}
