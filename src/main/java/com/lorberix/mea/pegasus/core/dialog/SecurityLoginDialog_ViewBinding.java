/*
 * Binds the security login dialog's phone text and password input to its fields. Debounced clicks
 * on the continue button and the close image go to onClickContinue and onClickClose. Both
 * clickable views are held only here, so unbind can detach their listeners after clearing the
 * dialog's fields. A repeat unbind throws.
 */
package com.lorberix.mea.pegasus.core.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSInputView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SecurityLoginDialog_ViewBinding implements Unbinder {
  public SecurityLoginDialog target;

  public View continueButton;

  public View closeImageView;

  public SecurityLoginDialog_ViewBinding(final SecurityLoginDialog target, View source) {
    this.target = target;

    View view;
    target.textViewPhone = Utils.findRequiredViewAsType(source, R.id.layout_dialog_security_login_text_view_phone, "field 'textViewPhone'", PGSTextView.class);
    // The password view is cast to PGSInputView here, so a layout with another view type under
    // this id fails at bind time rather than later.
    target.inputViewPassword = Utils.findRequiredViewAsType(source, R.id.layout_dialog_security_login_input_password, "field 'inputViewPassword'", PGSInputView.class);
    view = Utils.findRequiredView(source, R.id.layout_dialog_security_login_button_continue, "method 'onClickContinue'");
    continueButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickContinue();
      }
    });
    // Reusing the view variable is harmless because continueButton already holds the first view
    // for unbind.
    view = Utils.findRequiredView(source, R.id.layout_dialog_security_login_image_view_close, "method 'onClickClose'");
    closeImageView = view;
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
    SecurityLoginDialog target = this.target;
    this.target = null;

    target.textViewPhone = null;
    target.inputViewPassword = null;

    continueButton.setOnClickListener(null);
    continueButton = null;

    closeImageView.setOnClickListener(null);
    closeImageView = null;

  }
}
