/*
 * Attaches the non-refundable seats holder's title text and passenger-list recycler to its fields
 * from the item view, and detaches them on unbind. The binding's only state is the target
 * reference: it is set in the constructor and nulled in unbind, so a repeated unbind hits the null
 * check and throws IllegalStateException.
 */
package com.lorberix.mea.pegasus.ui.meltedex.refund;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class MelteDexNonRefundableSeatsComponentViewHolder_ViewBinding implements Unbinder {
    public MelteDexNonRefundableSeatsComponentViewHolder target;

    public MelteDexNonRefundableSeatsComponentViewHolder_ViewBinding(MelteDexNonRefundableSeatsComponentViewHolder melteDexNonRefundableSeatsComponentViewHolder, View view) {
        this.target = melteDexNonRefundableSeatsComponentViewHolder;
        melteDexNonRefundableSeatsComponentViewHolder.textViewTitle = Utils.findRequiredViewAsType(view, R.id.list_item_easy_seat_nonrefundable_seats_area_text_view_title, "field 'textViewTitle'", PGSTextView.class);
        // The recycler must be a PGSRecyclerView; any other view type under this id makes the
        // lookup throw instead of binding.
        melteDexNonRefundableSeatsComponentViewHolder.recyclerViewPassengerContainer = Utils.findRequiredViewAsType(view, R.id.list_item_easy_seat_nonrefundable_seats_area_passenger_container, "field 'recyclerViewPassengerContainer'", PGSRecyclerView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        MelteDexNonRefundableSeatsComponentViewHolder melteDexNonRefundableSeatsComponentViewHolder = this.target;
        if (melteDexNonRefundableSeatsComponentViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the view fields, so the guard above trips on any later call.
        this.target = null;
        melteDexNonRefundableSeatsComponentViewHolder.textViewTitle = null;
        melteDexNonRefundableSeatsComponentViewHolder.recyclerViewPassengerContainer = null;
    }
}
