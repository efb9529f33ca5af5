/*
 * Binds the non-refundable seat row's passenger name, seat and error reason text views and clears
 * all three on unbind. Each lookup needs a PGSTextView under its id or construction throws
 * IllegalStateException. unbind throws the same exception when it is called on a binding that is
 * already cleared.
 */
package com.lorberix.mea.pegasus.ui.meltedex.refund;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class MelteDexRefundNonRefundableSeatViewHolder_ViewBinding implements Unbinder {
    public MelteDexRefundNonRefundableSeatViewHolder target;

    public MelteDexRefundNonRefundableSeatViewHolder_ViewBinding(MelteDexRefundNonRefundableSeatViewHolder melteDexRefundNonRefundableSeatViewHolder, View view) {
        this.target = melteDexRefundNonRefundableSeatViewHolder;
        melteDexRefundNonRefundableSeatViewHolder.textViewPassengerName = Utils.findRequiredViewAsType(view, R.id.list_item_easy_seat_nonrefundable_seat_text_view_passenger_name, "field 'textViewPassengerName'", PGSTextView.class);
        melteDexRefundNonRefundableSeatViewHolder.textViewPassengerSeat = Utils.findRequiredViewAsType(view, R.id.list_item_easy_seat_nonrefundable_seat_text_view_passenger_seat, "field 'textViewPassengerSeat'", PGSTextView.class);
        // The field textViewErrorMessage is bound to the error_reason id, so its name differs from
        // the layout id.
        melteDexRefundNonRefundableSeatViewHolder.textViewErrorMessage = Utils.findRequiredViewAsType(view, R.id.list_item_easy_seat_nonrefundable_seat_text_view_error_reason, "field 'textViewErrorMessage'", PGSTextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        MelteDexRefundNonRefundableSeatViewHolder melteDexRefundNonRefundableSeatViewHolder = this.target;
        if (melteDexRefundNonRefundableSeatViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // After target is nulled the holder keeps no view references from this binding, because
        // each of the three fields is cleared next.
        this.target = null;
        melteDexRefundNonRefundableSeatViewHolder.textViewPassengerName = null;
        melteDexRefundNonRefundableSeatViewHolder.textViewPassengerSeat = null;
        melteDexRefundNonRefundableSeatViewHolder.textViewErrorMessage = null;
    }
}
