/*
 * Looks up the required-info text and two aligned checkboxes of the card consent area and stores
 * them on the target. unbind releases them.
 */
package com.lorberix.mea.pegasus.ui.ssr.ife;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSAlignedCheckboxView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class IFEConsentAreaCardView_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which uses it to reject a second call.
     */
    public IFEConsentAreaCardView target;

    public IFEConsentAreaCardView_ViewBinding(IFEConsentAreaCardView target, View source) {
        this.target = target;
        // Each lookup is required and type-checked. A missing or wrongly typed view throws, naming
        // the field in the message.
        target.textViewRequiredInfo = Utils.findRequiredViewAsType(source, R.id.layout_consent_area_card_text_view_required_info, "field 'textViewRequiredInfo'", PGSTextView.class);
        target.checkboxSecurityPolicy = Utils.findRequiredViewAsType(source, R.id.layout_consent_area_card_aligned_checkbox_security_policy, "field 'checkboxSecurityPolicy'", PGSAlignedCheckboxView.class);
        target.checkboxPassengerInfo = Utils.findRequiredViewAsType(source, R.id.layout_consent_area_card_aligned_checkbox_passenger_info, "field 'checkboxPassengerInfo'", PGSAlignedCheckboxView.class);
    }

    public void unbind() {
        IFEConsentAreaCardView target = this.target;
        // A repeated unbind fails fast with IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is cleared before the fields, leaving no path from this binding to
        // the views.
        this.target = null;
        target.textViewRequiredInfo = null;
        target.checkboxSecurityPolicy = null;
        target.checkboxPassengerInfo = null;
    }
}
