/*
 * Wires the three text views of one passenger row (name, gender and birth date) into a
 * PassengerListViewHolder, and nulls them again on unbind. It only looks up the views and sets no
 * text on them.
 */
package com.lorberix.mea.pegasus.ui.paymentsummary.passenger;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class PassengerListViewHolder_ViewBinding implements Unbinder {
    public PassengerListViewHolder target;

    public PassengerListViewHolder_ViewBinding(PassengerListViewHolder target, View view) {
        this.target = target;

        // The ids belong to the passenger list item layout, and a missing id or a view that is not
        // a PGSTextView throws here, naming the field.
        target.textViewPassengerName = Utils.findRequiredViewAsType(view, R.id.list_item_payment_summary_passenger_info_name, "field 'textViewPassengerName'", PGSTextView.class);
        target.textViewPassengerGender = Utils.findRequiredViewAsType(view, R.id.list_item_payment_summary_passenger_info_gender, "field 'textViewPassengerGender'", PGSTextView.class);
        target.textViewPassengerBirthdate = Utils.findRequiredViewAsType(view, R.id.list_item_payment_summary_passenger_info_birthdate, "field 'textViewPassengerBirthdate'", PGSTextView.class);
    }

    @Override
    public void unbind() {
        PassengerListViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Once target is null, any further unbind throws instead of clearing the fields a second
        // time.
        this.target = null;

        target.textViewPassengerName = null;
        target.textViewPassengerGender = null;
        target.textViewPassengerBirthdate = null;
    }
}
