/*
 * Looks up the form's views by ID in a given root view and stores each one in a field of the view
 * holder. The constructor does the whole binding in one pass and keeps a reference to the holder.
 * unbind() then drops that reference and may be called only once.
 */
package com.lorberix.mea.pegasus.ui.checkin.passengerinfo.form;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.lorberix.mea.pegasus.ui.common.PGSCheckBoxViewV2;
import com.lorberix.mea.pegasus.ui.common.PGSFrequentFlierView;
import com.lorberix.mea.pegasus.ui.common.PGSInputView;
import com.lorberix.mea.pegasus.ui.common.PGSRadioButtonV2;
import com.lorberix.mea.pegasus.ui.common.PGSSelectableView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.lorberix.mea.pegasus.ui.common.hes.PGSHesCodeView;
import com.renbefen.pegasus.R;

import butterknife.internal.Utils;

/**
 * Implements Unbinder, so callers release it through unbind() alone.
 */
public final class CheckinPassengerInfoFormViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(). A null value here is how a second unbind is
     * detected.
     */
    public CheckinPassengerInfoFormViewHolder viewHolder;

    /**
     * The fields are assigned directly, so they must be visible from this class in the same
     * package. The source view must contain every ID listed below.
     */
    public CheckinPassengerInfoFormViewHolder_ViewBinding(CheckinPassengerInfoFormViewHolder viewHolder, View source) {
        this.viewHolder = viewHolder;
        // Each lookup fails when its ID is absent from source or the view there is not of the
        // given class. The quoted text names the field in that error.
        viewHolder.scrollView = Utils.findRequiredViewAsType(source, R.id.fragment_checkin_passenger_info_form_scrollview, "field 'scrollView'", ScrollView.class);
        viewHolder.linearLayoutVisaFormContainer = Utils.findRequiredViewAsType(source, R.id.layout_checkin_visa_form_linear_layout_container, "field 'linearLayoutVisaFormContainer'", LinearLayout.class);
        viewHolder.radioGroupVisaAvailability = Utils.findRequiredViewAsType(source, R.id.layout_checkin_visa_form_radio_group_visa_availability, "field 'radioGroupVisaAvailability'", RadioGroup.class);
        // Both radio buttons must be PGSRadioButtonV2. A view of some other class at either ID
        // fails the type check.
        viewHolder.radioButtonVisaAvailable = Utils.findRequiredViewAsType(source, R.id.layout_checkin_visa_form_radio_button_visa_available, "field 'radioButtonVisaAvailable'", PGSRadioButtonV2.class);
        viewHolder.radioButtonVisaNotAvailable = Utils.findRequiredViewAsType(source, R.id.layout_checkin_visa_form_radio_button_visa_not_available, "field 'radioButtonVisaNotAvailable'", PGSRadioButtonV2.class);
        viewHolder.textViewVisaAvailabilityError = Utils.findRequiredViewAsType(source, R.id.layout_checkin_visa_form_text_view_visa_availability_error, "field 'textViewVisaAvailabilityError'", PGSTextView.class);
        // Declared only as ViewGroup, so any layout class placed at this ID passes the check.
        viewHolder.containerLayoutVisaType = Utils.findRequiredViewAsType(source, R.id.layout_checkin_visa_form_container_visa_type, "field 'containerLayoutVisaType'", ViewGroup.class);
        // The three selectable views below share one class, and each is matched only by its own
        // ID.
        viewHolder.selectableViewVisaType = Utils.findRequiredViewAsType(source, R.id.layout_checkin_visa_form_selectable_view_visa_type, "field 'selectableViewVisaType'", PGSSelectableView.class);
        viewHolder.imageViewVisaTypeScan = Utils.findRequiredViewAsType(source, R.id.layout_checkin_visa_form_imageview_visa_type_scan, "field 'imageViewVisaTypeScan'", ImageView.class);
        viewHolder.selectableViewVisaEntryType = Utils.findRequiredViewAsType(source, R.id.layout_checkin_visa_form_selectable_view_visa_entry_type, "field 'selectableViewVisaEntryType'", PGSSelectableView.class);
        viewHolder.selectableViewVisaIssuedBy = Utils.findRequiredViewAsType(source, R.id.layout_checkin_visa_form_selectable_view_visa_issued_by, "field 'selectableViewVisaIssuedBy'", PGSSelectableView.class);
        viewHolder.inputViewVisaNumber = Utils.findRequiredViewAsType(source, R.id.layout_checkin_visa_form_input_view_visa_number, "field 'inputViewVisaNumber'", PGSInputView.class);
        // From here on, the IDs come from the form fragment's layout and from the passport
        // save-update layout as well as the visa form layout. All of them must be reachable from
        // the same source.
        viewHolder.linearLayoutTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.fragment_checkin_passenger_info_form_terms_and_conditions_container, "field 'linearLayoutTermsAndConditions'", LinearLayout.class);
        viewHolder.checkBoxTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.fragment_checkin_passenger_info_form_terms_and_conditions_checkbox, "field 'checkBoxTermsAndConditions'", PGSCheckBoxViewV2.class);
        viewHolder.textViewTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.fragment_checkin_passenger_info_form_terms_and_conditions_text_view, "field 'textViewTermsAndConditions'", PGSTextView.class);
        viewHolder.layoutPassportSaveUpdateField = Utils.findRequiredViewAsType(source, R.id.fragment_checkin_passenger_info_layout_passport_save_update_field, "field 'layoutPassportSaveUpdateField'", LinearLayout.class);
        viewHolder.checkBoxSaveUpdatePassport = Utils.findRequiredViewAsType(source, R.id.layout_passport_save_update_checkbox_save_update_passport, "field 'checkBoxSaveUpdatePassport'", PGSCheckBoxViewV2.class);
        viewHolder.textViewPrivacyRulesLabel = Utils.findRequiredViewAsType(source, R.id.layout_passport_save_update_textview_privacy_rules_label, "field 'textViewPrivacyRulesLabel'", PGSTextView.class);
        viewHolder.frequentFlierView = Utils.findRequiredViewAsType(source, R.id.fragment_checkin_passenger_info_form_frequent_flier_view, "field 'frequentFlierView'", PGSFrequentFlierView.class);
        // Typed as PGSHesCodeView, so the view at this ID must be of that class or a subclass of
        // it.
        viewHolder.hesCodeArea = Utils.findRequiredViewAsType(source, R.id.fragment_checkin_passenger_info_form_hes_code_area, "field 'hesCodeArea'", PGSHesCodeView.class);
        // This is the last lookup. If an earlier one fails, the constructor throws before reaching
        // here, and the holder is left with only the fields assigned before the failure.
        viewHolder.loadingAnimation = Utils.findRequiredViewAsType(source, R.id.layout_checkin_visa_form_loading, "field 'loadingAnimation'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        // A second unbind() throws because the first one already cleared viewHolder.
        if (this.viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Only the holder reference is cleared. The view fields assigned in the constructor stay
        // as they are.
        this.viewHolder = null;
    }
}
