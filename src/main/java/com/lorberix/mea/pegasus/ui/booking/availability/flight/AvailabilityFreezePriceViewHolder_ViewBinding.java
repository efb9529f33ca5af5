/*
 * Butter Knife binding that assigns the holder's single PGSTextView message from source and sets
 * it back to null in unbind.
 */
package com.lorberix.mea.pegasus.ui.booking.availability.flight;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class AvailabilityFreezePriceViewHolder_ViewBinding implements Unbinder {
    public AvailabilityFreezePriceViewHolder target;

    public AvailabilityFreezePriceViewHolder_ViewBinding(AvailabilityFreezePriceViewHolder target, View source) {
        this.target = target;

        // This id is camelCase, unlike the snake_case ids of the sibling bindings. The lookup
        // throws if the id is missing or its view is not a PGSTextView.
        target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.listItemAvailabilityFreezePriceMessage,
            "field 'textViewMessage'", PGSTextView.class);
    }

    @Override
    public void unbind() {
        AvailabilityFreezePriceViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewMessage = null;
    }
}
