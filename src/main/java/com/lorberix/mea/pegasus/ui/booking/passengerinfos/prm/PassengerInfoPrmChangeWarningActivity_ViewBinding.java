/*
 * Binds the passenger name text of the PRM change warning screen and routes its delete and update
 * buttons to onClickDeletePrmButton and onClickUpdateButton. Neither button is stored in the
 * activity, so the binding keeps both views in order to detach their listeners in unbind. unbind
 * clears the name field once and throws on a second call.
 */
package com.lorberix.mea.pegasus.ui.booking.passengerinfos.prm;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class PassengerInfoPrmChangeWarningActivity_ViewBinding implements Unbinder {
    public PassengerInfoPrmChangeWarningActivity target;
    /**
     * The only references to the two buttons, used by unbind to remove their listeners.
     */
    public View deletePrmView;
    public View updatePrmView;

    public PassengerInfoPrmChangeWarningActivity_ViewBinding(final PassengerInfoPrmChangeWarningActivity target, View source) {
        this.target = target;

        target.textViewNameSurname = Utils.findRequiredViewAsType(source, R.id.activity_passenger_info_prm_changed_textview_name_surname, "field 'textViewNameSurname'", PGSTextView.class);

        // The description names only the handler, so an error for a missing id mentions
        // onClickDeletePrmButton rather than a field.
        View view = Utils.findRequiredView(source, R.id.activity_passenger_info_prm_changed_button_delete_prm, "method 'onClickDeletePrmButton'");
        deletePrmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickDeletePrmButton();
            }
        });

        // The local variable is reused; deletePrmView already holds the first button, so
        // reassigning here loses nothing.
        view = Utils.findRequiredView(source, R.id.activity_passenger_info_prm_changed_button_update_prm, "method 'onClickUpdateButton'");
        updatePrmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickUpdateButton();
            }
        });
    }

    @Override
    public void unbind() {
        PassengerInfoPrmChangeWarningActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this line a second unbind throws at the null check.
        this.target = null;

        target.textViewNameSurname = null;

        // Both listeners capture the activity, so each is removed before its view reference is
        // dropped.
        deletePrmView.setOnClickListener(null);
        deletePrmView = null;

        updatePrmView.setOnClickListener(null);
        updatePrmView = null;

    }
}
