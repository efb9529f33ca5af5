/*
 * Looks up seven views of a check-in flight info item by resource id and writes each into a field
 * of the item view; unbind releases only the held reference.
 */
package com.lorberix.mea.pegasus.ui.checkin.summary.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

/**
 * Represents view binder for check-in summary flight info item view
 */
public final class CheckinFlightInfoItemView_ViewBinding implements Unbinder {

    /**
     * Represents check-in summary flight info item view
     */
    public CheckinFlightInfoItemView target;

    /**
     * Public constructor for ButterKnife binding
     */
    public CheckinFlightInfoItemView_ViewBinding(CheckinFlightInfoItemView target, View source) {
        // target must be non-null, since each lookup below writes straight into its fields.
        this.target = target;

        // Each lookup throws, with the field name in its message, if the id is missing from source
        // or the found view has another type, so the layout must contain every id below.
        this.target.textViewFrom = Utils.findRequiredViewAsType(source, R.id.textView_checkinFlightInfo_flightFrom, "field 'textViewFrom'", PGSTextView.class);
        this.target.textViewTo = Utils.findRequiredViewAsType(source, R.id.textView_checkinFlightInfo_flightTo, "field 'textViewTo'", PGSTextView.class);
        // The date/time container is bound as a LinearLayout, while the other six are PGSTextView.
        this.target.linearlayoutDateTimeContainer = Utils.findRequiredViewAsType(source, R.id.linearLayout_checkinFlightInfo_dateTimeContainer, "field 'linearlayoutDateTimeContainer'", LinearLayout.class);
        this.target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textView_checkinFlightInfo_date, "field 'textViewDate'", PGSTextView.class);
        this.target.textViewTime = Utils.findRequiredViewAsType(source, R.id.textView_checkinFlightInfo_time, "field 'textViewTime'", PGSTextView.class);
        this.target.textViewOpenFlight = Utils.findRequiredViewAsType(source, R.id.textView_checkinFlightInfo_openFlight, "field 'textViewOpenFlight'", PGSTextView.class);
        this.target.textViewPassenger = Utils.findRequiredViewAsType(source, R.id.textView_checkinFlightInfo_passengers, "field 'textViewPassenger'", PGSTextView.class);
    }

    @Override
    public void unbind() {
        // Clearing target leaves the item view's fields still holding their views.
        this.target = null;
    }
}
