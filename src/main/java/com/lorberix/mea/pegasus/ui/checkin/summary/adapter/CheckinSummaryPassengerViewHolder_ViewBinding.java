/*
 * Binds a check-in summary passenger row's arrow image, PRM icon, expandable view and its text
 * views into the view holder, and routes debounced taps on the PRM icon to onClickPrmIcon. The PRM
 * view is kept in prmClickTarget so unbind can remove the listener after dropping the holder
 * reference.
 */
package com.lorberix.mea.pegasus.ui.checkin.summary.adapter;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSExpandableView;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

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

        // Every lookup throws, naming the field, if its id is absent from source or the view has
        // another type, so the row layout must hold every id bound here.
        target.imageViewArrow = Utils.findRequiredViewAsType(source, R.id.layout_checkin_summary_passenger_arrow, "field 'imageViewArrow'", PGSImageView.class);
        target.textViewSubTitle = Utils.findRequiredViewAsType(source, R.id.list_item_checkin_summary_passenger_textview_subtitle, "field 'textViewSubTitle'", PGSTextView.class);
        target.textViewName = Utils.findRequiredViewAsType(source, R.id.layout_checkin_summary_passenger_textview_name, "field 'textViewName'", PGSTextView.class);
        target.textViewPassengerWithInfantLabel = Utils.findRequiredViewAsType(source, R.id.layout_checkin_summary_passenger_textview_passenger_with_infant_label, "field 'textViewPassengerWithInfantLabel'", PGSTextView.class);
        target.textViewSeat = Utils.findRequiredViewAsType(source, R.id.layout_checkin_summary_passenger_textview_seat, "field 'textViewSeat'", PGSTextView.class);
        target.textViewMeal = Utils.findRequiredViewAsType(source, R.id.layout_checkin_summary_passenger_textview_meal, "field 'textViewMeal'", PGSTextView.class);
        target.textViewBaggage = Utils.findRequiredViewAsType(source, R.id.layout_checkin_summary_passenger_textview_baggage, "field 'textViewBaggage'", PGSTextView.class);
        target.textViewCabinBaggage = Utils.findRequiredViewAsType(source, R.id.layout_checkin_summary_passenger_textview_cabin_baggage, "field 'textViewCabinBaggage'", PGSTextView.class);
        target.textViewIfe = Utils.findRequiredViewAsType(source, R.id.layout_checkin_summary_passenger_textview_ife, "field 'textViewIfe'", PGSTextView.class);
        View view;
        // The PRM view is looked up uncast first so one instance serves both the imageViewPrm
        // field, cast to PGSImageView, and the click listener.
        view = Utils.findRequiredView(source, R.id.layout_checkin_summary_passenger_imageview_prm, "field 'imageViewPrm' and method 'onClickPrmIcon'");
        target.imageViewPrm = Utils.castView(view, R.id.layout_checkin_summary_passenger_imageview_prm, "field 'imageViewPrm'", PGSImageView.class);
        // Kept only so unbind can clear the listener; the holder's imageViewPrm field is not used
        // for that.
        prmClickTarget = view;
        // Repeat taps in quick succession are debounced, so one burst calls onClickPrmIcon once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {

                // Calls the captured constructor argument, not the target field.
                target.onClickPrmIcon();
            }
        });
        target.expandableView = Utils.findRequiredViewAsType(source, R.id.list_item_checkin_summary_passenger_expandable_view, "field 'expandableView'", PGSExpandableView.class);
        // textViewBrireLia is filled from the special-equipment text view id.
        target.textViewBrireLia = Utils.findRequiredViewAsType(source, R.id.layout_checkin_summary_passenger_textview_special_equipment, "field 'textViewBrireLia'", PGSTextView.class);
    }

    @Override
    public void unbind() {

        this.target = null;

        // prmClickTarget is null after this, so unbind must run only once per binding.
        prmClickTarget.setOnClickListener(null);
        prmClickTarget = null;
    }
}
