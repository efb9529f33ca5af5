/*
 * Binds the information dialog's title, message and close button to the dialog's fields and routes
 * debounced close clicks to onClickClose. The constructor fills those fields from the view tree it
 * is given. Unbind clears them along with the listener, and a second unbind throws because target
 * is already null.
 */
package com.lorberix.mea.pegasus.core.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class InformationDialog_ViewBinding implements Unbinder {
  public InformationDialog target;

  public View closeButtonView;

  public InformationDialog_ViewBinding(final InformationDialog target, View source) {
    this.target = target;

    View view;
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.layoutDialogInformationTitle, "field 'textViewTitle'", PGSTextView.class);
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.layoutDialogInformationMessage, "field 'textViewMessage'", PGSTextView.class);
    view = Utils.findRequiredView(source, R.id.layoutDialogInformationCloseButton, "field 'closeButton' and method 'onClickClose'");
    // The view is looked up once and then cast, so the same instance serves as both the
    // closeButton field and the click source.
    target.closeButton = Utils.castView(view, R.id.layoutDialogInformationCloseButton, "field 'closeButton'", PGSButton.class);
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the dialog reachable for clearing its fields after this.target is
    // nulled, which marks the binding as spent.
    InformationDialog target = this.target;
    this.target = null;

    target.textViewTitle = null;
    target.textViewMessage = null;
    target.closeButton = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

  }
}
