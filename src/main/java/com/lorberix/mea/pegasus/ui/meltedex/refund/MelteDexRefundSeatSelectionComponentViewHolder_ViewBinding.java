/*
 * Binds the seat selection component holder's passenger container, a PGSRecyclerView, from its
 * item view and nulls it on unbind. A missing id or a view of another type makes construction
 * throw. A second unbind throws because target was cleared by the first.
 */
package com.lorberix.mea.pegasus.ui.meltedex.refund;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class MelteDexRefundSeatSelectionComponentViewHolder_ViewBinding implements Unbinder {
    public MelteDexRefundSeatSelectionComponentViewHolder target;

    public MelteDexRefundSeatSelectionComponentViewHolder_ViewBinding(MelteDexRefundSeatSelectionComponentViewHolder melteDexRefundSeatSelectionComponentViewHolder, View view) {
        this.target = melteDexRefundSeatSelectionComponentViewHolder;
        melteDexRefundSeatSelectionComponentViewHolder.passengerContainer = Utils.findRequiredViewAsType(view, R.id.list_item_easy_seat_selection_component_container, "field 'passengerContainer'", PGSRecyclerView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        MelteDexRefundSeatSelectionComponentViewHolder melteDexRefundSeatSelectionComponentViewHolder = this.target;
        if (melteDexRefundSeatSelectionComponentViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target here is what lets the null check reject any later unbind call.
        this.target = null;
        melteDexRefundSeatSelectionComponentViewHolder.passengerContainer = null;
    }
}
