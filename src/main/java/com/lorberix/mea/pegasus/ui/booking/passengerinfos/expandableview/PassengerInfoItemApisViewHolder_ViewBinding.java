/*
 * Finds the APIS form views of a passenger info item in the source view, stores them in the
 * holder's fields, and forwards checked changes of the passport checkbox to the holder's
 * onCheckedChangePassportAction. The constructor must finish before the holder reads those fields.
 * A missing id or a view of the wrong type makes the lookup throw. unbind undoes this once: it
 * clears each field it set and detaches the checkbox listener, and a second call throws.
 */
package com.lorberix.mea.pegasus.ui.booking.passengerinfos.expandableview;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.lorberix.mea.pegasus.ui.common.PGSCheckBox;
import com.lorberix.mea.pegasus.ui.common.PGSDateSelectionView;
import com.lorberix.mea.pegasus.ui.common.PGSInputView;
import com.lorberix.mea.pegasus.ui.common.PGSSelectableView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class PassengerInfoItemApisViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    public PassengerInfoItemApisViewHolder target;
    /**
     * Kept apart from the holder's checkboxPassportAction field so unbind can still reach the
     * checkbox after that field has been nulled.
     */
    public View checkboxView;

    public PassengerInfoItemApisViewHolder_ViewBinding(final PassengerInfoItemApisViewHolder target, View source) {
        this.target = target;

        target.layoutApis = Utils.findRequiredViewAsType(source, R.id.layout_passenger_info_form_layout_apis, "field 'layoutApis'", LinearLayout.class);
        target.viewNationality = Utils.findRequiredViewAsType(source, R.id.layout_passenger_apis_form_nationality, "field 'viewNationality'", PGSSelectableView.class);
        target.viewDocType = Utils.findRequiredViewAsType(source, R.id.layout_passenger_apis_form_document_type, "field 'viewDocType'", PGSSelectableView.class);
        target.viewDocPlace = Utils.findRequiredViewAsType(source, R.id.layout_passenger_apis_form_document_place, "field 'viewDocPlace'", PGSSelectableView.class);
        target.viewDocNumber = Utils.findRequiredViewAsType(source, R.id.layout_passenger_apis_form_document_number, "field 'viewDocNumber'", PGSInputView.class);
        target.viewLastEffectiveDate = Utils.findRequiredViewAsType(source, R.id.layout_passenger_apis_form_last_effective_date, "field 'viewLastEffectiveDate'", PGSDateSelectionView.class);
        target.layoutPassportAction = Utils.findRequiredViewAsType(source, R.id.layout_passenger_info_form_layout_passport, "field 'layoutPassportAction'", LinearLayout.class);
        // The lookup and the typed cast are split so the same view serves both the field and the
        // listener. The description text names both, and it appears in the error if the id is
        // missing.
        View view = Utils.findRequiredView(source, R.id.layout_passenger_info_passport_checkbox, "field 'checkboxPassportAction' and method 'onCheckedChangePassportAction'");
        target.checkboxPassportAction = Utils.castView(view, R.id.layout_passenger_info_passport_checkbox, "field 'checkboxPassportAction'", PGSCheckBox.class);
        // The listener is attached through a raw cast to CompoundButton, so the view at this id
        // must be one or the constructor fails with a ClassCastException.
        checkboxView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        // The event goes to AppConnectInternal first; the holder then receives
                        // only the new checked state, not the button.
                        AppConnectInternal.collectOnCheckedChangeEvents(button, isChecked);
                        target.onCheckedChangePassportAction(isChecked);
                    }
                });

        target.textViewPassportPrivacy = Utils.findRequiredViewAsType(source, R.id.layout_passenger_info_passport_textview_privacy, "field 'textViewPassportPrivacy'", PGSTextView.class);
    }

    @Override
    public void unbind() {
        PassengerInfoItemApisViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the holder's fields so the binding keeps no reference to the holder after
        // this call.
        this.target = null;

        // The holder's fields are nulled first. The listener captures the holder, so it is removed
        // afterwards through checkboxView, because the holder's own checkbox field is null by
        // then.
        target.layoutApis = null;
        target.viewNationality = null;
        target.viewDocType = null;
        target.viewDocPlace = null;
        target.viewDocNumber = null;
        target.viewLastEffectiveDate = null;
        target.layoutPassportAction = null;
        target.checkboxPassportAction = null;
        target.textViewPassportPrivacy = null;

        ((CompoundButton) checkboxView).setOnCheckedChangeListener(null);
        // Dropping the view reference finishes the cleanup; the binding object cannot be bound
        // again.
        checkboxView = null;

    }
}
