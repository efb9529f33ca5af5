/*
 * Fills the refund flight summary holder's date and flight number text views from its item view
 * and releases both on unbind. Both must be PGSTextView instances found under their ids, or
 * construction throws. unbind may run only once per binding, because the first call nulls target.
 */
package com.lorberix.mea.pegasus.ui.meltedex.refund;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class MelteDexRefundFlightSummaryViewHolder_ViewBinding implements Unbinder {
    public MelteDexRefundFlightSummaryViewHolder target;

    public MelteDexRefundFlightSummaryViewHolder_ViewBinding(MelteDexRefundFlightSummaryViewHolder melteDexRefundFlightSummaryViewHolder, View view) {
        this.target = melteDexRefundFlightSummaryViewHolder;
        melteDexRefundFlightSummaryViewHolder.textViewFlightDate = Utils.findRequiredViewAsType(view, R.id.list_item_easy_seat_selected_flight_summary_text_view_flight_date, "field 'textViewFlightDate'", PGSTextView.class);
        melteDexRefundFlightSummaryViewHolder.textViewFlightNo = Utils.findRequiredViewAsType(view, R.id.list_item_easy_seat_selected_flight_summmary_text_view_flight_no, "field 'textViewFlightNo'", PGSTextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // Reading target into a local lets the null check and the clearing below work on one
        // reference after this.target is set to null.
        MelteDexRefundFlightSummaryViewHolder melteDexRefundFlightSummaryViewHolder = this.target;
        if (melteDexRefundFlightSummaryViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        melteDexRefundFlightSummaryViewHolder.textViewFlightDate = null;
        melteDexRefundFlightSummaryViewHolder.textViewFlightNo = null;
    }
}
