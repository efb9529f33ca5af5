package com.lorberix.mea.pegasus.ui.booking.passengerinfos.prm;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import g6.ButterKnifeUtils;
import g6.ClickListener;

/**
 * Binds the summary's name, need labels and info message, and sends taps on the cancel image to
 * onClickCancelPrm.
 */
public final class PassengerInfoPRMSummaryView_ViewBinding implements Unbinder {
    public PassengerInfoPRMSummaryView target;
    public View cancelImageView;

    public PassengerInfoPRMSummaryView_ViewBinding(final PassengerInfoPRMSummaryView target, View source) {
        this.target = target;

        target.textViewPassengerName = ButterKnifeUtils.findRequiredViewAs(source, R.id.layout_passenger_info_prm_summary_view_textview_name, "field 'textViewPassengerName'", PGSTextView.class);
        target.textViewWCHNeedLabel = ButterKnifeUtils.findRequiredViewAs(source, R.id.layout_passenger_info_prm_summary_view_textview_wch_need_label, "field 'textViewWCHNeedLabel'", PGSTextView.class);
        target.textViewFlightsNeedLabel = ButterKnifeUtils.findRequiredViewAs(source, R.id.layout_passenger_info_prm_summary_view_textview_flights_need_label, "field 'textViewFlightsNeedLabel'", PGSTextView.class);
        target.textViewPRMInfoMessage = ButterKnifeUtils.findRequiredViewAs(source, R.id.layout_passenger_info_prm_summary_view_textview_prm_infor_message, "field 'textViewPRMInfoMessage'", PGSTextView.class);

        // The description names both the field and the method because one lookup fills both.
        View view = ButterKnifeUtils.findRequiredView(source, R.id.layout_passenger_info_prm_summary_view_imageview_selection_cancel, "field 'imageViewSelectionCancel' and method 'onClickCancelPrm'");
        target.imageViewSelectionCancel = ButterKnifeUtils.castView(view, R.id.layout_passenger_info_prm_summary_view_imageview_selection_cancel, "field 'imageViewSelectionCancel'", PGSImageView.class);
        cancelImageView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickCancelPrm();
            }
        });
    }

    @Override
    public void unbind() {
        PassengerInfoPRMSummaryView target = this.target;
        // Throws on a second unbind(), since cancelImageView is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewPassengerName = null;
        target.textViewWCHNeedLabel = null;
        target.textViewFlightsNeedLabel = null;
        target.textViewPRMInfoMessage = null;
        target.imageViewSelectionCancel = null;

        // Clears the listener so the image no longer references the summary view through the
        // anonymous class.
        cancelImageView.setOnClickListener(null);
        cancelImageView = null;

    }
}
