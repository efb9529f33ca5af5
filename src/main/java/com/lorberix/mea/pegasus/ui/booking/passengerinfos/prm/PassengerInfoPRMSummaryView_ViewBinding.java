/*
 * Binds the name, need labels and info message of a PRM summary entry into its fields, and routes
 * taps on its cancel image to onClickCancelPrm. The cancel image is stored both in the view's
 * field and in the binding, so unbind can remove the listener after the field has been nulled.
 * unbind works only once and throws on a second call.
 */
package com.lorberix.mea.pegasus.ui.booking.passengerinfos.prm;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class PassengerInfoPRMSummaryView_ViewBinding implements Unbinder {
    public PassengerInfoPRMSummaryView target;
    /**
     * The binding's own reference to the cancel image, read only by unbind.
     */
    public View cancelImageView;

    public PassengerInfoPRMSummaryView_ViewBinding(final PassengerInfoPRMSummaryView target, View source) {
        this.target = target;

        target.textViewPassengerName = Utils.findRequiredViewAsType(source, R.id.layout_passenger_info_prm_summary_view_textview_name, "field 'textViewPassengerName'", PGSTextView.class);
        target.textViewWCHNeedLabel = Utils.findRequiredViewAsType(source, R.id.layout_passenger_info_prm_summary_view_textview_wch_need_label, "field 'textViewWCHNeedLabel'", PGSTextView.class);
        target.textViewFlightsNeedLabel = Utils.findRequiredViewAsType(source, R.id.layout_passenger_info_prm_summary_view_textview_flights_need_label, "field 'textViewFlightsNeedLabel'", PGSTextView.class);
        target.textViewPRMInfoMessage = Utils.findRequiredViewAsType(source, R.id.layout_passenger_info_prm_summary_view_textview_prm_infor_message, "field 'textViewPRMInfoMessage'", PGSTextView.class);

        // A single lookup feeds both the imageViewSelectionCancel field and the listener. castView
        // checks the PGSImageView type and throws if the view has another type.
        View view = Utils.findRequiredView(source, R.id.layout_passenger_info_prm_summary_view_imageview_selection_cancel, "field 'imageViewSelectionCancel' and method 'onClickCancelPrm'");
        target.imageViewSelectionCancel = Utils.castView(view, R.id.layout_passenger_info_prm_summary_view_imageview_selection_cancel, "field 'imageViewSelectionCancel'", PGSImageView.class);
        cancelImageView = view;
        // Debounced, so a quick repeat tap on cancel calls onClickCancelPrm only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickCancelPrm();
            }
        });
    }

    @Override
    public void unbind() {
        PassengerInfoPRMSummaryView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding no longer references the summary view even while the
        // fields below are being nulled.
        this.target = null;

        target.textViewPassengerName = null;
        target.textViewWCHNeedLabel = null;
        target.textViewFlightsNeedLabel = null;
        target.textViewPRMInfoMessage = null;
        target.imageViewSelectionCancel = null;

        // Detaching the listener drops the captured summary view from the cancel image.
        cancelImageView.setOnClickListener(null);
        cancelImageView = null;

    }
}
