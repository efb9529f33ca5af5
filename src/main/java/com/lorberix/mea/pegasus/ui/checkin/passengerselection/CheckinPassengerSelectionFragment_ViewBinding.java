/*
 * Looks up six required views in the passenger-selection layout and assigns them straight into the
 * fragment's fields, and unbind nulls those same fields. No listeners are attached, so binding is
 * only field assignment. An instance can be unbound once.
 */
package com.lorberix.mea.pegasus.ui.checkin.passengerselection;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSCheckBox;
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.lorberix.mea.pegasus.ui.common.flightsearch.PGSFlightCardView;
import com.renbefen.pegasus.R;

public final class CheckinPassengerSelectionFragment_ViewBinding implements Unbinder {
  public CheckinPassengerSelectionFragment target;

  @UiThread
  public CheckinPassengerSelectionFragment_ViewBinding(CheckinPassengerSelectionFragment target,
      View source) {
    // Held only so that unbind knows whose fields to clear.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field name appears in that message.
    target.flightCardView = Utils.findRequiredViewAsType(source, R.id.fragment_checkin_passenger_selection_flight_item, "field 'flightCardView'", PGSFlightCardView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_checkin_passenger_selection_recyclerview, "field 'recyclerView'", PGSRecyclerView.class);
    target.buttonContinue = Utils.findRequiredViewAsType(source, R.id.fragment_checkin_passenger_selection_button_continue, "field 'buttonContinue'", PGSButton.class);
    target.checkBoxTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.fragment_checkin_passenger_selection_checkbox_terms_and_conditions, "field 'checkBoxTermsAndConditions'", PGSCheckBox.class);
    target.textViewTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.fragment_checkin_passenger_selection_textview_terms_and_conditions, "field 'textViewTermsAndConditions'", PGSTextView.class);
    target.constraintLayoutTermsAndConditionsContainer = Utils.findRequiredViewAsType(source, R.id.fragment_checkin_passenger_selection_constraintlayout_terms_and_conditions_container, "field 'constraintLayoutTermsAndConditionsContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckinPassengerSelectionFragment target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to these views, so they can be freed
    // while the fragment object lives on.
    target.flightCardView = null;
    target.recyclerView = null;
    target.buttonContinue = null;
    target.checkBoxTermsAndConditions = null;
    target.textViewTermsAndConditions = null;
    target.constraintLayoutTermsAndConditionsContainer = null;
  }
}
