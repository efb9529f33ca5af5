/*
 * Connects PaymentSummaryFragment's view fields and click handlers to the views of an inflated
 * layout, and undoes that in unbind. The constructor looks up each view by resource id under
 * source and stores it in the matching fragment field. It then attaches two
 * DebouncingOnClickListener instances that call onAddInvoiceClick and onReservationInfoClick on
 * the fragment. The two clickable views are also kept in this object so unbind can remove their
 * listeners. unbind may run once; afterwards every bound fragment field is null.
 */
package com.lorberix.mea.pegasus.ui.paymentsummary;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.compose.ui.platform.ComposeView;

import butterknife.Unbinder;

import com.lorberix.mea.android.ui.views.MTSExpandableView;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PaymentSummaryFragment_ViewBinding implements Unbinder {

    /**
     * Doubles as the bound-state marker: non-null from construction until unbind, which checks it
     * to reject a second call.
     */
    public PaymentSummaryFragment target;

    /**
     * Held only so unbind can detach the add-invoice click listener.
     */
    public View addInvoiceView;

    public View reservationInfoView;

    /**
     * Every lookup is required, so a missing id or a view of the wrong class throws during
     * construction; the quoted text names the field or method for that error message.
     */
    public PaymentSummaryFragment_ViewBinding(final PaymentSummaryFragment target, View source) {
        this.target = target;
        target.linearLayoutFareDetails = Utils.findRequiredViewAsType(source, R.id.fragment_payment_summary_linear_layout_fare_details, "field 'linearLayoutFareDetails'", LinearLayout.class);
        target.viewFareDivider = Utils.findRequiredView(source, R.id.fragment_payment_summary_layout_flight_fare_divider, "field 'viewFareDivider'");
        target.linearLayoutFlightInfoDeparture = Utils.findRequiredViewAsType(source, R.id.fragment_payment_summary_linear_layout_flight_fare_departure, "field 'linearLayoutFlightInfoDeparture'", LinearLayout.class);
        target.linearLayoutFlightInfoReturn = Utils.findRequiredViewAsType(source, R.id.fragment_payment_summary_linear_layout_flight_fare_return, "field 'linearLayoutFlightInfoReturn'", LinearLayout.class);
        target.linearLayoutSurcharges = Utils.findRequiredViewAsType(source, R.id.fragment_payment_summary_linear_layout_surcharges, "field 'linearLayoutSurcharges'", LinearLayout.class);
        target.expandableViewPassengerInfo = Utils.findRequiredViewAsType(source, R.id.fragment_payment_summary_expandable_view_passenger_info, "field 'expandableViewPassengerInfo'", MTSExpandableView.class);
        target.textViewPnrId = Utils.findRequiredViewAsType(source, R.id.fragment_payment_summary_text_view_pnr_no, "field 'textViewPnrId'", PGSTextView.class);
        target.textViewOptionDateLabel = Utils.findRequiredViewAsType(source, R.id.fragment_payment_summary_textview_option_date_label, "field 'textViewOptionDateLabel'", PGSTextView.class);
        // The add-invoice view is fetched once as a plain View and then cast, so a single view
        // serves both as the field and as the click source.
        View view = Utils.findRequiredView(source, R.id.fragment_payment_summary_add_invoice_info, "field 'textViewAddInvoinceInfo' and method 'onAddInvoiceClick'");
        target.textViewAddInvoinceInfo = Utils.castView(view, R.id.fragment_payment_summary_add_invoice_info, "field 'textViewAddInvoinceInfo'", PGSTextView.class);
        this.addInvoiceView = view;
        // The anonymous listener captures target, which is why unbind has to detach it rather than
        // only nulling fields.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAddInvoiceClick();
            }
        });
        target.textViewInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.fragment_payment_summary_textview_invoice_title, "field 'textViewInvoiceTitle'", PGSTextView.class);
        target.linearLayoutInvoiceFormFilled = Utils.findRequiredViewAsType(source, R.id.fragment_payment_summary_linear_layout_invoice_form, "field 'linearLayoutInvoiceFormFilled'", LinearLayout.class);
        target.imageViewReservationInfoArrow = Utils.findRequiredViewAsType(source, R.id.fragment_payment_summary_image_view_reservation_info_arrow, "field 'imageViewReservationInfoArrow'", PGSImageView.class);
        target.scrollViewPaymentSummaryRoot = Utils.findRequiredViewAsType(source, R.id.fragment_payment_summary_scroll_view_root, "field 'scrollViewPaymentSummaryRoot'", ScrollView.class);
        target.textViewManageBookingInformation = Utils.findRequiredViewAsType(source, R.id.fragment_payment_summary_textview_mmb_information, "field 'textViewManageBookingInformation'", PGSTextView.class);
        target.termsAndConditionsComposeView = Utils.findRequiredViewAsType(source, R.id.termsAndConditionsComposeView, "field 'termsAndConditionsComposeView'", ComposeView.class);
        // The reservation-info title is bound only for its click; no fragment field receives this
        // view.
        view = Utils.findRequiredView(source, R.id.fragment_payment_summary_text_view_reservation_info_title, "method 'onReservationInfoClick'");
        this.reservationInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onReservationInfoClick();
            }
        });
    }

    @Override
    public void unbind() {
        PaymentSummaryFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeated unbind fails the null check above instead of clearing
        // twice.
        this.target = null;

        // Nulling the fields drops the fragment's references to the view tree, so the fragment no
        // longer reaches views after unbinding.
        target.linearLayoutFareDetails = null;
        target.viewFareDivider = null;
        target.linearLayoutFlightInfoDeparture = null;
        target.linearLayoutFlightInfoReturn = null;
        target.linearLayoutSurcharges = null;
        target.expandableViewPassengerInfo = null;
        target.textViewPnrId = null;
        target.textViewOptionDateLabel = null;
        target.textViewAddInvoinceInfo = null;
        target.textViewInvoiceTitle = null;
        target.linearLayoutInvoiceFormFilled = null;
        target.imageViewReservationInfoArrow = null;
        target.scrollViewPaymentSummaryRoot = null;
        target.textViewManageBookingInformation = null;
        target.termsAndConditionsComposeView = null;

        // Removing each listener releases the anonymous class holding target; the stored view
        // reference is dropped right after.
        this.addInvoiceView.setOnClickListener(null);
        this.addInvoiceView = null;

        this.reservationInfoView.setOnClickListener(null);
        this.reservationInfoView = null;
    }
}
