/*
 * Looks up the transaction summary screen's text views, total amount container and cancelled seats
 * list by resource id and stores them in the activity's fields. Nothing here has listeners, so
 * unbind only nulls those fields, and it throws if called a second time.
 */
package com.lorberix.mea.pegasus.ui.meltedex.refund.transactionsummary;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class MelteDexTransactionSummaryActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on this to detect a repeated call.
   */
  public MelteDexTransactionSummaryActivity target;

  public MelteDexTransactionSummaryActivity_ViewBinding(MelteDexTransactionSummaryActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has the wrong type, so every
    // view listed here must exist in the layout.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.activity_easy_seat_transaction_summary_text_view_title, "field 'textViewTitle'", PGSTextView.class);
    target.textViewFlightPorts = Utils.findRequiredViewAsType(source, R.id.activity_easy_seat_transaction_summary_text_view_flight_ports, "field 'textViewFlightPorts'", PGSTextView.class);
    target.textViewFlightDate = Utils.findRequiredViewAsType(source, R.id.activity_easy_seat_transaction_summary_text_view_flight_date, "field 'textViewFlightDate'", PGSTextView.class);
    target.textViewFlightNo = Utils.findRequiredViewAsType(source, R.id.activity_easy_seat_transaction_summary_text_view_flight_no, "field 'textViewFlightNo'", PGSTextView.class);
    target.textViewTotalAmountLabel = Utils.findRequiredViewAsType(source, R.id.activity_easy_seat_transaction_summary_text_view_total_amount_label, "field 'textViewTotalAmountLabel'", PGSTextView.class);
    target.textViewTotalAmount = Utils.findRequiredViewAsType(source, R.id.activity_easy_seat_transaction_summary_text_view_total_amount, "field 'textViewTotalAmount'", PGSTextView.class);
    target.containerTotalAmountInfo = Utils.findRequiredViewAsType(source, R.id.activity_easy_seat_transaction_summary_container_total_amount_info, "field 'containerTotalAmountInfo'", LinearLayout.class);
    target.recyclerViewCancelledSeatsArea = Utils.findRequiredViewAsType(source, R.id.activity_easy_seat_transaction_summary_recycler_view_cancelled_seats_area, "field 'recyclerViewCancelledSeatsArea'", PGSRecyclerView.class);
    target.textViewCancelledSeatTitle = Utils.findRequiredViewAsType(source, R.id.activity_easy_seat_transaction_summary_text_view_cancelled_seat_title, "field 'textViewCancelledSeatTitle'", PGSTextView.class);
  }

  @Override
  public void unbind() {
    MelteDexTransactionSummaryActivity target = this.target;
    // A second unbind fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields the constructor set, releasing the activity's references to the views.
    target.textViewTitle = null;
    target.textViewFlightPorts = null;
    target.textViewFlightDate = null;
    target.textViewFlightNo = null;
    target.textViewTotalAmountLabel = null;
    target.textViewTotalAmount = null;
    target.containerTotalAmountInfo = null;
    target.recyclerViewCancelledSeatsArea = null;
    target.textViewCancelledSeatTitle = null;
  }
}
