/*
 * Looks up three views of the basic consent area (the required-info text and two aligned
 * checkboxes) in a source view and stores them on the target. unbind clears them again.
 */
package com.lorberix.mea.pegasus.ui.ssr.ife;

import android.view.View;

import butterknife.Unbinder;

import com.lorberix.mea.pegasus.ui.common.PGSAlignedCheckboxView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

public final class IFEConsentAreaBasicView_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound. unbind nulls it, and that is how a second unbind is detected.
     */
    public IFEConsentAreaBasicView target;

    public IFEConsentAreaBasicView_ViewBinding(IFEConsentAreaBasicView target, View source) {
        this.target = target;
        // Required lookups: a missing id or a view of another type makes ButterKnife throw, with
        // the quoted field name in the message.
        target.textViewRequiredInfo = Utils.findRequiredViewAsType(source, R.id.layout_consent_area_basic_text_view_required_info, "field 'textViewRequiredInfo'", PGSTextView.class);
        target.checkboxSecurityPolicy = Utils.findRequiredViewAsType(source, R.id.layout_consent_area_basic_aligned_checkbox_security_policy, "field 'checkboxSecurityPolicy'", PGSAlignedCheckboxView.class);
        target.checkboxPassengerInfo = Utils.findRequiredViewAsType(source, R.id.layout_consent_area_basic_aligned_checkbox_passenger_info, "field 'checkboxPassengerInfo'", PGSAlignedCheckboxView.class);
    }

    public void unbind() {
        IFEConsentAreaBasicView target = this.target;
        // Calling unbind twice throws IllegalStateException instead of silently passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Drops the binding's own reference, then the target's view fields, so nothing here keeps
        // the views alive.
        this.target = null;
        target.textViewRequiredInfo = null;
        target.checkboxSecurityPolicy = null;
        target.checkboxPassengerInfo = null;
    }
}
