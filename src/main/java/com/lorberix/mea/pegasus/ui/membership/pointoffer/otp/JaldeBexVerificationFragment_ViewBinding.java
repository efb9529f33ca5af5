/*
 * Binds the views of the code verification layout to fields of the verification fragment and
 * connects the resend text and the continue button to onClickResend and onClickContinue. Every
 * view is looked up by id in the source view and the lookup fails if it is missing or of the wrong
 * type. unbind nulls the bound fields and removes both listeners; a second unbind throws because
 * target is already null.
 */
package com.lorberix.mea.pegasus.ui.membership.pointoffer.otp;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.android.ui.views.MTSProgressBar;
import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSInputView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class JaldeBexVerificationFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and checked there to detect a second call.
   */
  public JaldeBexVerificationFragment target;

  /**
   * Kept only so unbind can remove the resend listener.
   */
  public View viewResend;

  /**
   * Kept only so unbind can remove the continue listener.
   */
  public View viewContinue;

  public JaldeBexVerificationFragment_ViewBinding(final JaldeBexVerificationFragment target,
      View source) {
    this.target = target;

    View view;
    // The quoted field name appears in the error when this view cannot be found or cast.
    target.textViewInformation = Utils.findRequiredViewAsType(source, R.id.fragment_jaldebex_verification_code_redemption_information_textview_text, "field 'textViewInformation'", PGSTextView.class);
    target.textViewCodeRedemptionExpirationInformation = Utils.findRequiredViewAsType(source, R.id.fragment_jaldebex_verification_code_redemption_expiration_information_textview_text, "field 'textViewCodeRedemptionExpirationInformation'", PGSTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.fragment_jaldebex_otp_progress_bar, "field 'progressBar'", MTSProgressBar.class);
    target.textViewTime = Utils.findRequiredViewAsType(source, R.id.fragment_jaldebex_otp_textview_time, "field 'textViewTime'", PGSTextView.class);
    target.inputViewValidation = Utils.findRequiredViewAsType(source, R.id.fragment_jaldebex_otp_inputview_validation, "field 'inputViewValidation'", PGSInputView.class);
    // The resend text is fetched as a plain View so the same object can be cast into
    // textViewResend and given a click listener.
    view = Utils.findRequiredView(source, R.id.fragment_jaldebex_verification_textview_resend, "field 'textViewResend' and method 'onClickResend'");
    target.textViewResend = Utils.castView(view, R.id.fragment_jaldebex_verification_textview_resend, "field 'textViewResend'", PGSTextView.class);
    viewResend = view;
    // Debounced, so repeated taps in quick succession reach onClickResend once until clicks are
    // re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickResend();
      }
    });
    // Same pattern for the continue button, which calls onClickContinue.
    view = Utils.findRequiredView(source, R.id.fragment_jaldebex_verification_button_continue, "field 'buttonContinue' and method 'onClickContinue'");
    target.buttonContinue = Utils.castView(view, R.id.fragment_jaldebex_verification_button_continue, "field 'buttonContinue'", PGSButton.class);
    viewContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickContinue();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local variable because the field is cleared first.
    JaldeBexVerificationFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first means any later unbind call hits the exception above.
    this.target = null;

    target.textViewInformation = null;
    target.textViewCodeRedemptionExpirationInformation = null;
    target.progressBar = null;
    target.textViewTime = null;
    target.inputViewValidation = null;
    target.textViewResend = null;
    target.buttonContinue = null;

    // Removing the listeners releases the views' hold on the fragment through the anonymous
    // listeners.
    viewResend.setOnClickListener(null);
    viewResend = null;
    viewContinue.setOnClickListener(null);
    viewContinue = null;
  }
}
