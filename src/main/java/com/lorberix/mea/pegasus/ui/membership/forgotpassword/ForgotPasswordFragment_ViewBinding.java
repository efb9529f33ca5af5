/*
 * Binds the forgot-password views into fields of a ForgotPasswordFragment and attaches listeners
 * to them; unbind undoes both. The constructor looks up each view by resource id in the source
 * view and fails if a view is missing or has the wrong type. It keeps the three views that carry
 * listeners so unbind can detach them later. The two radio buttons pass each check change to a
 * collecting hook and then to onCheckedEmail or onCheckedPhone. The continue button calls
 * onClickContinue through a debouncing listener. A second unbind call throws.
 */
package com.lorberix.mea.pegasus.ui.membership.forgotpassword;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSInputView;
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberView;
import com.lorberix.mea.pegasus.ui.common.PGSRadioButton;
import com.renbefen.pegasus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ForgotPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that null to detect a repeated call.
   */
  public ForgotPasswordFragment target;

  /**
   * Held as a plain View so unbind can still remove the listener after the fragment's typed field
   * has been cleared.
   */
  public View radioButtonEmailView;

  public View radioButtonPhoneView;

  public View buttonContinueView;

  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is absent, and it names both
    // the field and the handler that need this view.
    view = Utils.findRequiredView(source, R.id.fragment_forgot_password_radio_email, "field 'radioButtonEmail' and method 'onCheckedEmail'");
    target.radioButtonEmail = Utils.castView(view, R.id.fragment_forgot_password_radio_email, "field 'radioButtonEmail'", PGSRadioButton.class);
    radioButtonEmailView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The hook runs before the fragment handler, so it sees the change even if onCheckedEmail
        // throws.
        com.valranix.appconnect.sdk.AppConnectInternal.collectOnCheckedChangeEvents(button, isChecked);
        // Called on both check and uncheck; isChecked says which one happened.
        target.onCheckedEmail(isChecked);
      }
    });
    target.layoutEmail = Utils.findRequiredViewAsType(source, R.id.fragment_forgot_password_layout_email, "field 'layoutEmail'", LinearLayout.class);
    target.inputViewEmail = Utils.findRequiredViewAsType(source, R.id.fragment_forgot_password_input_email, "field 'inputViewEmail'", PGSInputView.class);
    view = Utils.findRequiredView(source, R.id.fragment_forgot_password_radio_phone, "field 'radioButtonPhone' and method 'onCheckedPhone'");
    target.radioButtonPhone = Utils.castView(view, R.id.fragment_forgot_password_radio_phone, "field 'radioButtonPhone'", PGSRadioButton.class);
    radioButtonPhoneView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        com.valranix.appconnect.sdk.AppConnectInternal.collectOnCheckedChangeEvents(button, isChecked);
        // Same order as for email: the hook first, then the fragment's phone handler.
        target.onCheckedPhone(isChecked);
      }
    });
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.fragment_forgot_password_layout_phone, "field 'layoutPhone'", LinearLayout.class);
    target.phoneNumberView = Utils.findRequiredViewAsType(source, R.id.fragment_forgot_password_phone_number_view, "field 'phoneNumberView'", PGSPhoneNumberView.class);
    view = Utils.findRequiredView(source, R.id.fragment_forgot_password_button_continue, "field 'buttonContinue' and method 'onClickContinue'");
    target.buttonContinue = Utils.castView(view, R.id.fragment_forgot_password_button_continue, "field 'buttonContinue'", PGSButton.class);
    buttonContinueView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick, so one quick double tap
    // does not start onClickContinue twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickContinue();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    // A null target means unbind already ran; target is cleared next so later calls hit this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButtonEmail = null;
    target.layoutEmail = null;
    target.inputViewEmail = null;
    target.radioButtonPhone = null;
    target.layoutPhone = null;
    target.phoneNumberView = null;
    target.buttonContinue = null;

    ((CompoundButton) radioButtonEmailView).setOnCheckedChangeListener(null);
    radioButtonEmailView = null;
    ((CompoundButton) radioButtonPhoneView).setOnCheckedChangeListener(null);
    radioButtonPhoneView = null;
    buttonContinueView.setOnClickListener(null);
    buttonContinueView = null;
  }
}
