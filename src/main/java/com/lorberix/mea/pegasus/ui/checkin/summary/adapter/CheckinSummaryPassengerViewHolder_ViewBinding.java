package com.lorberix.mea.pegasus.ui.checkin.summary.adapter;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSExpandableView;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import g6.b_2;
import g6.c_2;

/**
 * Represents view binder for checkin summary passenger view holder
 */
public final class CheckinSummaryPassengerViewHolder_ViewBinding implements Unbinder {

    /**
     * Represents checkin summary passenger view holder
     */
    public CheckinSummaryPassengerViewHolder target;

    /**
     * Variable to keep track of view that was bound to OnClickListener
     */
    public View prmClickTarget;

    /**
     * Public constructor for ButterKnife binding
     */
    public CheckinSummaryPassengerViewHolder_ViewBinding(final CheckinSummaryPassengerViewHolder target, View source) {
        this.target = target;

        target.imageViewArrow = c_2.e(source, R.id.layout_checkin_summary_passenger_arrow, "field 'imageViewArrow'", PGSImageView.class);
        target.textViewSubTitle = c_2.e(source, R.id.list_item_checkin_summary_passenger_textview_subtitle, "field 'textViewSubTitle'", PGSTextView.class);
        target.textViewName = c_2.e(source, R.id.layout_checkin_summary_passenger_textview_name, "field 'textViewName'", PGSTextView.class);
        target.textViewPassengerWithInfantLabel = c_2.e(source, R.id.layout_checkin_summary_passenger_textview_passenger_with_infant_label, "field 'textViewPassengerWithInfantLabel'", PGSTextView.class);
        target.textViewSeat = c_2.e(source, R.id.layout_checkin_summary_passenger_textview_seat, "field 'textViewSeat'", PGSTextView.class);
        target.textViewMeal = c_2.e(source, R.id.layout_checkin_summary_passenger_textview_meal, "field 'textViewMeal'", PGSTextView.class);
        target.textViewBaggage = c_2.e(source, R.id.layout_checkin_summary_passenger_textview_baggage, "field 'textViewBaggage'", PGSTextView.class);
        target.textViewCabinBaggage = c_2.e(source, R.id.layout_checkin_summary_passenger_textview_cabin_baggage, "field 'textViewCabinBaggage'", PGSTextView.class);
        target.textViewIfe = c_2.e(source, R.id.layout_checkin_summary_passenger_textview_ife, "field 'textViewIfe'", PGSTextView.class);
        View view;
        // The PRM image view is looked up once and reused for the field, the listener and
        // prmClickTarget, which keeps all three on the same view.
        view = c_2.d(source, R.id.layout_checkin_summary_passenger_imageview_prm, "field 'imageViewPrm' and method 'onClickPrmIcon'");
        target.imageViewPrm = c_2.b(view, R.id.layout_checkin_summary_passenger_imageview_prm, "field 'imageViewPrm'", PGSImageView.class);
        prmClickTarget = view;
        // The anonymous listener holds the constructor's target, so nulling this.target alone does
        // not release the holder from this view.
        view.setOnClickListener(new b_2() {

            @Override
            public void b(View view) {

                target.onClickPrmIcon();
            }
        });
        // The remaining views bind after the listener. None of these lookups depends on another,
        // so their order can change.
        target.expandableView = c_2.e(source, R.id.list_item_checkin_summary_passenger_expandable_view, "field 'expandableView'", PGSExpandableView.class);
        target.textViewBrireLia = c_2.e(source, R.id.layout_checkin_summary_passenger_textview_special_equipment, "field 'textViewBrireLia'", PGSTextView.class);
    }

    @Override
    public void unbind() {

        this.target = null;

        // Removing the listener breaks the view-to-holder link. Calling unbind twice throws
        // NullPointerException here, since prmClickTarget is then null.
        prmClickTarget.setOnClickListener(null);
        prmClickTarget = null;
    }
}
