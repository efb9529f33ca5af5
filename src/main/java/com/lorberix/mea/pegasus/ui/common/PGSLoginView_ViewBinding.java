/*
 * Connects PGSLoginView's header, expandable form fields and action controls by required id
 * lookups. It then attaches listeners that forward clicks on fingerprint, sign-up, login and
 * forgot-password to the view's handlers, and forward remember-me toggles to
 * onRememberMeCheckedChanged. Each control that gets a listener is also held in a field of this
 * binding, so unbind can detach it later. unbind first nulls the nine view fields on the target,
 * then removes all five listeners, and throws if called a second time.
 */
package com.lorberix.mea.pegasus.ui.common;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.renbefen.pegasus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PGSLoginView_ViewBinding implements Unbinder {
  public PGSLoginView target;

  /**
   * These five fields each hold a control that received a listener, and only unbind reads them.
   */
  public View fingerprintView;

  public View rememberView;

  public View signUpView;

  public View loginView;

  public View forgotPasswordView;

  public PGSLoginView_ViewBinding(final PGSLoginView target, View source) {
    this.target = target;

    // Reused for each control that needs both a field and a listener, so one lookup serves both.
    View view;
    target.expandableView = Utils.findRequiredViewAsType(source, R.id.layout_login_expandable_view, "field 'expandableView'", PGSExpandableView.class);
    target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.layout_login_header_textview_info, "field 'textViewInfo'", PGSTextView.class);
    target.imageViewArrow = Utils.findRequiredViewAsType(source, R.id.layout_login_header_imageview_arrow, "field 'imageViewArrow'", PGSImageView.class);
    target.phoneNumberView = Utils.findRequiredViewAsType(source, R.id.layout_login_expandable_phone_number, "field 'phoneNumberView'", PGSPhoneNumberViewV2.class);
    target.inputViewPassword = Utils.findRequiredViewAsType(source, R.id.layout_login_expandable_input_password, "field 'inputViewPassword'", PGSInputView.class);
    // The lookup's description names both the field and the handler, so a missing id reports what
    // depended on it.
    view = Utils.findRequiredView(source, R.id.layout_login_expandable_imageview_fingerprint, "field 'imageViewFingerprint' and method 'onClickFingerprint'");
    target.imageViewFingerprint = Utils.castView(view, R.id.layout_login_expandable_imageview_fingerprint, "field 'imageViewFingerprint'", PGSImageView.class);
    fingerprintView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // pending, so a quick double tap calls onClickFingerprint once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickFingerprint();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_login_expandable_checkbox_remember, "field 'checkBoxRemember' and method 'onRememberMeCheckedChanged'");
    target.checkBoxRemember = Utils.castView(view, R.id.layout_login_expandable_checkbox_remember, "field 'checkBoxRemember'", PGSCheckBoxViewV2.class);
    rememberView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Only the new checked state reaches the view; the button itself goes just to the event
        // collector.
        AppConnectInternal.collectOnCheckedChangeEvents(button, checked);
        target.onRememberMeCheckedChanged(checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_login_expandable_button_signup, "field 'buttonSignUp' and method 'onClickSignUp'");
    target.buttonSignUp = Utils.castView(view, R.id.layout_login_expandable_button_signup, "field 'buttonSignUp'", PGSButton.class);
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_login_expandable_button_login, "field 'buttonLogin' and method 'onClickLogin'");
    target.buttonLogin = Utils.castView(view, R.id.layout_login_expandable_button_login, "field 'buttonLogin'", PGSButton.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickLogin();
      }
    });
    // The forgot-password text has no field on the target; it is looked up only so it can receive
    // a click handler.
    view = Utils.findRequiredView(source, R.id.layout_login_expandable_textview_forgot, "method 'onClickForgotPassword'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickForgotPassword();
      }
    });
  }

  @Override
  public void unbind() {
    PGSLoginView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableView = null;
    target.textViewInfo = null;
    target.imageViewArrow = null;
    target.phoneNumberView = null;
    target.inputViewPassword = null;
    target.imageViewFingerprint = null;
    target.checkBoxRemember = null;
    target.buttonSignUp = null;
    target.buttonLogin = null;

    // Each stored control is non-null here, because the constructor either set all five or threw.
    fingerprintView.setOnClickListener(null);
    fingerprintView = null;
    ((CompoundButton) rememberView).setOnCheckedChangeListener(null);
    rememberView = null;
    signUpView.setOnClickListener(null);
    signUpView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
  }
}
