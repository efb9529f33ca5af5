/*
 * Wires the refund success screen's views into the activity's fields by resource id and hooks
 * three buttons to activity click handlers. The constructor does all lookups and listener setup at
 * once; unbind reverses it by nulling the activity fields and then detaching and dropping the
 * three stored button views. The stored views are needed because the activity fields are cleared
 * first, so they are the only way left to reach the listeners.
 */
package com.lorberix.mea.pegasus.ui.meltedex.refund.success;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class MelteDexRefundSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a non-null value means the bindings are still live.
   */
  public MelteDexRefundSuccessActivity target;

  /**
   * Kept only so unbind can remove this button's click listener; the other two view fields serve
   * the same purpose.
   */
  public View buttonActionView;

  public View buttonTransactionSummaryView;

  public View buttonTravelDetailsView;

  public MelteDexRefundSuccessActivity_ViewBinding(final MelteDexRefundSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first, because the same view both fills buttonAction and gets a
    // listener; castView then checks it is a PGSButton.
    view = Utils.findRequiredView(source, R.id.activity_easy_seat_refund_success_button_action, "field 'buttonAction' and method 'onClickActionButton'");
    target.buttonAction = Utils.castView(view, R.id.activity_easy_seat_refund_success_button_action, "field 'buttonAction'", PGSButton.class);
    buttonActionView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to
    // onClickActionButton.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickActionButton();
      }
    });
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.activity_easy_seat_refund_success_text_view_title, "field 'textViewTitle'", PGSTextView.class);
    target.textViewInformation = Utils.findRequiredViewAsType(source, R.id.activity_easy_seat_refund_success_text_view_information_label, "field 'textViewInformation'", PGSTextView.class);
    target.containerAutoAssignedSeatsArea = Utils.findRequiredViewAsType(source, R.id.activity_easy_seat_refund_success_linear_layout_auto_assigned_seats_area, "field 'containerAutoAssignedSeatsArea'", LinearLayout.class);
    target.textViewAssignedSubtitle = Utils.findRequiredViewAsType(source, R.id.activity_easy_seat_refund_success_text_view_assigned_subtitle, "field 'textViewAssignedSubtitle'", PGSTextView.class);
    target.cardViewInformationArea = Utils.findRequiredViewAsType(source, R.id.activity_easy_seat_refund_success_card_view_information_text_area, "field 'cardViewInformationArea'", CardView.class);
    target.recyclerViewAssignedSeats = Utils.findRequiredViewAsType(source, R.id.activity_easy_seat_refund_success_recycler_view_auto_assigned_seats, "field 'recyclerViewAssignedSeats'", PGSRecyclerView.class);
    // Same find, cast, store and listen sequence as the action button, here routed to
    // onClickTransactionSummary.
    view = Utils.findRequiredView(source, R.id.activity_easy_seat_refund_success_button_transaction_summary, "field 'buttonTransactionSummary' and method 'onClickTransactionSummary'");
    target.buttonTransactionSummary = Utils.castView(view, R.id.activity_easy_seat_refund_success_button_transaction_summary, "field 'buttonTransactionSummary'", PGSButton.class);
    buttonTransactionSummaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTransactionSummary();
      }
    });
    // Third button, routed to onClickTravelDetails; its view is stored for unbind like the other
    // two.
    view = Utils.findRequiredView(source, R.id.activity_easy_seat_refund_success_button_travel_details, "field 'buttonTravelDetails' and method 'onClickTravelDetails'");
    target.buttonTravelDetails = Utils.castView(view, R.id.activity_easy_seat_refund_success_button_travel_details, "field 'buttonTravelDetails'", PGSButton.class);
    buttonTravelDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTravelDetails();
      }
    });
    target.cardViewBarcodeInformationArea = Utils.findRequiredViewAsType(source, R.id.activity_easy_seat_refund_success_card_view_barcode_information_text_area, "field 'cardViewBarcodeInformationArea'", CardView.class);
    target.textViewBarcodeInformationAreaText = Utils.findRequiredViewAsType(source, R.id.activity_easy_seat_refund_success_text_view_barcode_information_area_text, "field 'textViewBarcodeInformationAreaText'", PGSTextView.class);
  }

  @Override
  public void unbind() {
    MelteDexRefundSuccessActivity target = this.target;
    // Throws on a second unbind, because the target reference is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonAction = null;
    target.textViewTitle = null;
    target.textViewInformation = null;
    target.containerAutoAssignedSeatsArea = null;
    target.textViewAssignedSubtitle = null;
    target.cardViewInformationArea = null;
    target.recyclerViewAssignedSeats = null;
    target.buttonTransactionSummary = null;
    target.buttonTravelDetails = null;
    target.cardViewBarcodeInformationArea = null;
    target.textViewBarcodeInformationAreaText = null;

    // Listeners are removed through the stored views because the matching activity fields were
    // nulled above; this also drops the listeners' reference to the activity.
    buttonActionView.setOnClickListener(null);
    buttonActionView = null;
    buttonTransactionSummaryView.setOnClickListener(null);
    buttonTransactionSummaryView = null;
    buttonTravelDetailsView.setOnClickListener(null);
    buttonTravelDetailsView = null;
  }
}
