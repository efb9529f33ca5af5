/*
 * Stores the single text view of a PRM passenger list row in buttonPRMPassenger and clears it on
 * unbind. No listener is attached, so unbind only has the field to clear, and it throws if called
 * twice.
 */
package com.lorberix.mea.pegasus.ui.booking.passengerinfos.prm;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class PassengerInfoPRMPassengerViewHolder_ViewBinding implements Unbinder {
    public PassengerInfoPRMPassengerViewHolder target;

    /**
     * target is not declared final here because no listener captures it.
     */
    public PassengerInfoPRMPassengerViewHolder_ViewBinding(PassengerInfoPRMPassengerViewHolder target, View source) {
        this.target = target;

        target.buttonPRMPassenger = Utils.findRequiredViewAsType(source, R.id.list_item_passenger_info_prm_passenger_text_view, "field 'buttonPRMPassenger'", PGSTextView.class);
    }

    @Override
    public void unbind() {
        PassengerInfoPRMPassengerViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field so that a repeated unbind is caught by the null check above.
        this.target = null;

        target.buttonPRMPassenger = null;

    }
}
