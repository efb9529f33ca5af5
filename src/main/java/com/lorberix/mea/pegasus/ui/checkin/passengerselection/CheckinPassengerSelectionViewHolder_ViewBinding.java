/*
 * Binds a passenger-selection list row. Three check boxes are stored in the view holder's fields,
 * and each gets a change listener that first passes the event to AppConnectInternal and then calls
 * the matching handler on the holder. Three text views are stored as plain fields. unbind nulls
 * the holder's fields and then removes the three listeners through views this binding kept itself,
 * and it throws if called twice.
 */
package com.lorberix.mea.pegasus.ui.checkin.passengerselection;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.lorberix.mea.pegasus.ui.common.PGSCheckBox;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class CheckinPassengerSelectionViewHolder_ViewBinding implements Unbinder {
  public CheckinPassengerSelectionViewHolder target;

  /**
   * Kept apart from the holder's field so that unbind can still reach the view after checkBoxAdult
   * has been nulled.
   */
  public View adultCheckBoxView;

  public View infantCheckBoxView;

  public View cabinBaggageCheckBoxView;

  @UiThread
  public CheckinPassengerSelectionViewHolder_ViewBinding(final CheckinPassengerSelectionViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Found first as a plain View because it serves both a field and a listener; the quoted text
    // names both in any missing-view error.
    view = Utils.findRequiredView(source, R.id.list_item_checkin_passenger_selection_checkbox_adult, "field 'checkBoxAdult' and method 'onCheckedChanged'");
    // castView rejects a view that is not a PGSCheckBox before any listener is set on it.
    target.checkBoxAdult = Utils.castView(view, R.id.list_item_checkin_passenger_selection_checkbox_adult, "field 'checkBoxAdult'", PGSCheckBox.class);
    adultCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Every change is reported to AppConnectInternal before the holder reacts, including
        // changes made by setChecked in code and not only by a tap.
        AppConnectInternal.collectOnCheckedChangeEvents(p0, p1);;
        target.onCheckedChanged(p0,p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.list_item_checkin_passenger_selection_checkbox_infant, "field 'checkBoxInfant' and method 'onCheckedChangedInfant'");
    target.checkBoxInfant = Utils.castView(view, R.id.list_item_checkin_passenger_selection_checkbox_infant, "field 'checkBoxInfant'", PGSCheckBox.class);
    infantCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        AppConnectInternal.collectOnCheckedChangeEvents(p0, p1);;
        target.onCheckedChangedInfant(p0,p1);
      }
    });
    // Text views carry no listener, so a single typed lookup is enough.
    target.textViewInfantInfo = Utils.findRequiredViewAsType(source, R.id.list_item_checkin_passenger_selection_textview_infant_info, "field 'textViewInfantInfo'", PGSTextView.class);
    view = Utils.findRequiredView(source, R.id.list_item_checkin_passenger_selection_checkbox_cabin_baggage, "field 'checkBoxCabinBaggage' and method 'onCheckedChangedCabinBaggage'");
    target.checkBoxCabinBaggage = Utils.castView(view, R.id.list_item_checkin_passenger_selection_checkbox_cabin_baggage, "field 'checkBoxCabinBaggage'", PGSCheckBox.class);
    cabinBaggageCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        AppConnectInternal.collectOnCheckedChangeEvents(p0, p1);;
        target.onCheckedChangedCabinBaggage(p0,p1);
      }
    });
    target.textViewCabinBaggageInfo = Utils.findRequiredViewAsType(source, R.id.list_item_checkin_passenger_selection_textview_cabin_baggage_info, "field 'textViewCabinBaggageInfo'", PGSTextView.class);
    target.textViewInfoMessage = Utils.findRequiredViewAsType(source, R.id.list_item_checkin_passenger_selection_textview_info_message, "field 'textViewInfoMessage'", PGSTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckinPassengerSelectionViewHolder target = this.target;
    // A second unbind throws here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Holder fields are nulled first; the listeners are then removed through this binding's own
    // saved views, which are still set at that point.
    target.checkBoxAdult = null;
    target.checkBoxInfant = null;
    target.textViewInfantInfo = null;
    target.checkBoxCabinBaggage = null;
    target.textViewCabinBaggageInfo = null;
    target.textViewInfoMessage = null;

    ((CompoundButton) adultCheckBoxView).setOnCheckedChangeListener(null);
    adultCheckBoxView = null;
    ((CompoundButton) infantCheckBoxView).setOnCheckedChangeListener(null);
    infantCheckBoxView = null;
    ((CompoundButton) cabinBaggageCheckBoxView).setOnCheckedChangeListener(null);
    cabinBaggageCheckBoxView = null;
  }
}
