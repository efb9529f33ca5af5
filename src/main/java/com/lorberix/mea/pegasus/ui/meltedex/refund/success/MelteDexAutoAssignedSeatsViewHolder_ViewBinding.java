/*
 * Looks up the passenger name and seat text views of a seat list item by resource id and stores
 * them in the holder's fields, then nulls those fields on unbind. A second unbind throws, because
 * the target reference is cleared the first time.
 */
package com.lorberix.mea.pegasus.ui.meltedex.refund.success;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class MelteDexAutoAssignedSeatsViewHolder_ViewBinding implements Unbinder {
  public MelteDexAutoAssignedSeatsViewHolder target;

  public MelteDexAutoAssignedSeatsViewHolder_ViewBinding(
      MelteDexAutoAssignedSeatsViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a
    // PGSTextView, so a layout mismatch fails here rather than later.
    target.textViewPassengerName = Utils.findRequiredViewAsType(source, R.id.list_item_easy_seat_refund_success_auto_assigned_seat_text_view_passenger_name, "field 'textViewPassengerName'", PGSTextView.class);
    target.textViewPassengerSeat = Utils.findRequiredViewAsType(source, R.id.list_item_easy_seat_refund_success_auto_assigned_seat_text_view_seat, "field 'textViewPassengerSeat'", PGSTextView.class);
  }

  @Override
  public void unbind() {
    MelteDexAutoAssignedSeatsViewHolder target = this.target;
    // The target is cleared before its fields, so any later unbind call lands on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewPassengerName = null;
    target.textViewPassengerSeat = null;
  }
}
