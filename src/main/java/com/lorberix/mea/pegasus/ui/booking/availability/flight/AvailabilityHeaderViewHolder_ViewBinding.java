/*
 * Butter Knife binding that assigns the header holder's one PGSTextView title from source and
 * clears it again in unbind.
 */
package com.lorberix.mea.pegasus.ui.booking.availability.flight;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class AvailabilityHeaderViewHolder_ViewBinding implements Unbinder {
    public AvailabilityHeaderViewHolder target;

    public AvailabilityHeaderViewHolder_ViewBinding(AvailabilityHeaderViewHolder target, View source) {
        this.target = target;

        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.list_item_availability_header_text_view_title,
            "field 'textViewTitle'", PGSTextView.class);
    }

    @Override
    public void unbind() {
        AvailabilityHeaderViewHolder target = this.target;
        // target is nulled right after this check, so calling unbind a second time throws instead
        // of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewTitle = null;
    }
}
