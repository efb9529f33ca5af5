/*
 * Butter Knife binding that looks up three PGSTextView labels for AvailabilityLegendViewHolder in
 * source. It stores them on the holder and nulls them again in unbind.
 */
package com.lorberix.mea.pegasus.ui.booking.availability.flight;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class AvailabilityLegendViewHolder_ViewBinding implements Unbinder {
    public AvailabilityLegendViewHolder target;

    public AvailabilityLegendViewHolder_ViewBinding(AvailabilityLegendViewHolder target, View source) {
        // Each id must exist in source and refer to a PGSTextView. Otherwise the lookup throws,
        // with the quoted field description in the error.
        this.target = target;

        target.textViewFreeCancel = Utils.findRequiredViewAsType(source, R.id.list_item_availability_free_cancel_text_view_title,
            "field 'textViewFreeCancel'", PGSTextView.class);
        target.textViewPromotion = Utils.findRequiredViewAsType(source, R.id.list_item_availability_promotion_text_view_title,
            "field 'textViewPromotion'", PGSTextView.class);
        target.textViewLastSeat = Utils.findRequiredViewAsType(source, R.id.list_item_availability_last_seat_text_view_title,
            "field 'textViewLastSeat'", PGSTextView.class);
    }

    @Override
    public void unbind() {
        AvailabilityLegendViewHolder target = this.target;
        // unbind works only once: target is nulled right after this check, so a repeat call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewFreeCancel = null;
        target.textViewPromotion = null;
        target.textViewLastSeat = null;
    }
}
