/*
 * Binds the PCR requirement modal. Two text views and a passenger LinearLayout go into the
 * activity's fields, while the back and proceed buttons get debounced click listeners that call
 * onBackButtonPressed and onProceedButtonPressed. The button views are kept here so that unbind
 * can detach those listeners after it clears the activity's fields.
 */
package com.lorberix.mea.pegasus.ui.checkin.passengerselection.vaccinecheck;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class PcrRequirementModalActivity_ViewBinding implements Unbinder {
  public PcrRequirementModalActivity target;

  /**
   * Stored here because the buttons have no field on the activity, so this is the only reference
   * unbind has to them.
   */
  public View backButtonView;

  public View proceedButtonView;

  @UiThread
  public PcrRequirementModalActivity_ViewBinding(final PcrRequirementModalActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has the wrong type, so a layout without
    // these views fails at bind time.
    target.textViewInformation = Utils.findRequiredViewAsType(source, R.id.activity_pcr_requirement_text_view_information, "field 'textViewInformation'", PGSTextView.class);
    target.textViewInformationTitle = Utils.findRequiredViewAsType(source, R.id.activity_pcr_requirement_text_view_information_title, "field 'textViewInformationTitle'", PGSTextView.class);
    target.linearLayoutPassengerList = Utils.findRequiredViewAsType(source, R.id.activity_pcr_requrement_linearlayout_passenger_area, "field 'linearLayoutPassengerList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_pcr_requirement_button_back, "method 'onBackButtonPressed'");
    backButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_pcr_requirement_button_proceed, "method 'onProceedButtonPressed'");
    proceedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProceedButtonPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PcrRequirementModalActivity target = this.target;
    // Unbinding twice throws here instead of reaching setOnClickListener on button views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewInformation = null;
    target.textViewInformationTitle = null;
    target.linearLayoutPassengerList = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
    proceedButtonView.setOnClickListener(null);
    proceedButtonView = null;
  }
}
