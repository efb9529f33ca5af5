/*
 * Binds the thirteen views of a seat selection header onto the header view's fields and nulls them
 * again on unbind. Eleven are PGSTextViews for the passenger name, seat number, fare and type, and
 * for status labels such as exit seat, infant exit seat, previously bought, assigned, assigned to
 * another, purchase warning and reissue bought. Two are PGSImageViews for remove and change
 * actions. The constructor resolves all thirteen from one source view. unbind works only once: it
 * clears target, and a second call throws IllegalStateException.
 */
package com.lorberix.mea.pegasus.ui.ssr.seat.selection;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import binding.ViewBindings;

public final class SeatSelectionHeaderView_ViewBinding implements Unbinder {
  public SeatSelectionHeaderView target;

  public SeatSelectionHeaderView_ViewBinding(SeatSelectionHeaderView target, View source) {
    this.target = target;

    // All thirteen lookups share the source view, so the header layout must contain every id even
    // when a given label is not meant to be shown.
    target.textViewPassengerName = ViewBindings.findRequiredViewAsType(source, R.id.item_seat_selection_header_text_view_passenger_name, "field 'textViewPassengerName'", PGSTextView.class);
    target.textViewSeatNumber = ViewBindings.findRequiredViewAsType(source, R.id.item_seat_selection_header_text_view_seat_number, "field 'textViewSeatNumber'", PGSTextView.class);
    target.textViewSeatFare = ViewBindings.findRequiredViewAsType(source, R.id.item_seat_selection_header_text_view_seat_fare, "field 'textViewSeatFare'", PGSTextView.class);
    target.textViewSeatType = ViewBindings.findRequiredViewAsType(source, R.id.item_seat_selection_header_text_view_seat_type, "field 'textViewSeatType'", PGSTextView.class);
    target.textViewExitSeatLabel = ViewBindings.findRequiredViewAsType(source, R.id.item_seat_selection_header_text_view_exit_seat_label, "field 'textViewExitSeatLabel'", PGSTextView.class);
    target.textViewInfantExitSeatLabel = ViewBindings.findRequiredViewAsType(source, R.id.item_seat_selection_header_text_view_infant_exit_seat_label, "field 'textViewInfantExitSeatLabel'", PGSTextView.class);
    target.textViewPreviouslyBought = ViewBindings.findRequiredViewAsType(source, R.id.item_seat_selection_header_text_view_previously_bought_label, "field 'textViewPreviouslyBought'", PGSTextView.class);
    target.textViewAssignedSeat = ViewBindings.findRequiredViewAsType(source, R.id.item_seat_selection_header_text_view_assigned_seat_label, "field 'textViewAssignedSeat'", PGSTextView.class);
    target.textViewSeatAssignedOther = ViewBindings.findRequiredViewAsType(source, R.id.item_seat_selection_header_text_view_assigned_seat_assigned_other, "field 'textViewSeatAssignedOther'", PGSTextView.class);
    target.textViewPurchaseWarning = ViewBindings.findRequiredViewAsType(source, R.id.item_seat_selection_header_text_view_purchase_warning, "field 'textViewPurchaseWarning'", PGSTextView.class);
    target.textViewReissueBought = ViewBindings.findRequiredViewAsType(source, R.id.item_seat_selection_header_text_view_reissue_bought, "field 'textViewReissueBought'", PGSTextView.class);
    // The remove and change controls are bound only as fields; this binding attaches no click
    // listener to either image view.
    target.buttonRemove = ViewBindings.findRequiredViewAsType(source, R.id.item_seat_selection_header_button_remove, "field 'buttonRemove'", PGSImageView.class);
    target.buttonChangeSeat = ViewBindings.findRequiredViewAsType(source, R.id.item_seat_selection_header_button_change, "field 'buttonChangeSeat'", PGSImageView.class);
  }

  @Override
  public void unbind() {
    SeatSelectionHeaderView target = this.target;
    // The first unbind leaves this.target null, so a repeat call throws here instead of
    // re-clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared before the fields; the local copy from 268 still points at the header
    // for the assignments below.
    this.target = null;

    // Each field set in the constructor is nulled here in the same order, thirteen in all; the
    // views themselves are not changed.
    target.textViewPassengerName = null;
    target.textViewSeatNumber = null;
    target.textViewSeatFare = null;
    target.textViewSeatType = null;
    target.textViewExitSeatLabel = null;
    target.textViewInfantExitSeatLabel = null;
    target.textViewPreviouslyBought = null;
    target.textViewAssignedSeat = null;
    target.textViewSeatAssignedOther = null;
    target.textViewPurchaseWarning = null;
    target.textViewReissueBought = null;
    target.buttonRemove = null;
    target.buttonChangeSeat = null;
  }
}
