/*
 * Holds the views of the check-in passenger info form and the helpers that fill, show, hide and
 * clear them, covering the visa section, the HES code area and the frequent flier title. Every
 * view field is a lateinit property filled by ButterKnife from its @BindView id, so reading one
 * before binding throws UninitializedPropertyAccessException. bindData copies values from a
 * PassengerDetails into the inputs. setVisaSectionVisible toggles the visa group and its scan icon
 * together and wipes the visa inputs whenever the section is hidden.
 */
package com.lorberix.mea.pegasus.ui.checkin.passengerinfo.form

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.ScrollView
import animation.setTextIfChanged
import animation.setVisible
import app.booking.model.PassengerDetails
import app.cards.BindableView
import app.document.DocumentReaderHelper2
import app.flow2.ConfigPreferences
import app.localization.LocalizedStrings
import butterknife.BindView
import com.airbnb.lottie.LottieAnimationView
import com.lorberix.mea.pegasus.ui.common.PGSCheckBoxViewV2
import com.lorberix.mea.pegasus.ui.common.PGSFrequentFlierView
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.PGSRadioButtonV2
import com.lorberix.mea.pegasus.ui.common.PGSSelectableView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.hes.ComponentVisibility
import com.lorberix.mea.pegasus.ui.common.hes.PGSHesCodeView
import com.renbefen.pegasus.R

class CheckinPassengerInfoFormViewHolder(view: View) : BindableView(view) {

    @BindView(R.id.layout_checkin_visa_form_loading)
    lateinit var loadingAnimation: LottieAnimationView

    @BindView(R.id.fragment_checkin_passenger_info_form_scrollview)
    lateinit var scrollView: ScrollView

    @BindView(R.id.fragment_checkin_passenger_info_form_frequent_flier_view)
    lateinit var frequentFlierView: PGSFrequentFlierView

    @BindView(R.id.layout_checkin_visa_form_selectable_view_visa_issued_by)
    lateinit var selectableViewVisaIssuedBy: PGSSelectableView

    @BindView(R.id.layout_checkin_visa_form_input_view_visa_number)
    lateinit var inputViewVisaNumber: PGSInputView

    @BindView(R.id.layout_passport_save_update_textview_privacy_rules_label)
    lateinit var textViewPrivacyRulesLabel: PGSTextView

    @BindView(R.id.fragment_checkin_passenger_info_layout_passport_save_update_field)
    lateinit var layoutPassportSaveUpdateField: LinearLayout

    @BindView(R.id.fragment_checkin_passenger_info_form_terms_and_conditions_container)
    lateinit var linearLayoutTermsAndConditions: LinearLayout

    @BindView(R.id.fragment_checkin_passenger_info_form_terms_and_conditions_text_view)
    lateinit var textViewTermsAndConditions: PGSTextView

    @BindView(R.id.fragment_checkin_passenger_info_form_terms_and_conditions_checkbox)
    lateinit var checkBoxTermsAndConditions: PGSCheckBoxViewV2

    @BindView(R.id.layout_passport_save_update_checkbox_save_update_passport)
    lateinit var checkBoxSaveUpdatePassport: PGSCheckBoxViewV2

    @BindView(R.id.layout_checkin_visa_form_linear_layout_container)
    lateinit var linearLayoutVisaFormContainer: LinearLayout

    @BindView(R.id.layout_checkin_visa_form_container_visa_type)
    lateinit var containerLayoutVisaType: ViewGroup

    @BindView(R.id.layout_checkin_visa_form_selectable_view_visa_type)
    lateinit var selectableViewVisaType: PGSSelectableView

    @BindView(R.id.layout_checkin_visa_form_imageview_visa_type_scan)
    lateinit var imageViewVisaTypeScan: ImageView

    @BindView(R.id.layout_checkin_visa_form_selectable_view_visa_entry_type)
    lateinit var selectableViewVisaEntryType: PGSSelectableView

    @BindView(R.id.layout_checkin_visa_form_radio_group_visa_availability)
    lateinit var radioGroupVisaAvailability: RadioGroup

    @BindView(R.id.layout_checkin_visa_form_radio_button_visa_available)
    lateinit var radioButtonVisaAvailable: PGSRadioButtonV2

    @BindView(R.id.layout_checkin_visa_form_radio_button_visa_not_available)
    lateinit var radioButtonVisaNotAvailable: PGSRadioButtonV2

    @BindView(R.id.layout_checkin_visa_form_text_view_visa_availability_error)
    lateinit var textViewVisaAvailabilityError: PGSTextView

    @BindView(R.id.fragment_checkin_passenger_info_form_hes_code_area)
    lateinit var hesCodeArea: PGSHesCodeView

    // Views toggled together when the visa section is shown or hidden
    val visaViews: List<View> by lazy {
        // Built on first read, so that read must come after binding. The scan icon, entry type
        // selector and availability radios are not in this list and are handled separately.
        arrayListOf(
            containerLayoutVisaType,
            selectableViewVisaType,
            selectableViewVisaIssuedBy,
            inputViewVisaNumber
        )
    }

    /**
     * The scan icon follows the same flag as the group. Hiding also resets type, entry type,
     * issuer and number, so a hidden section keeps no earlier choices. Showing keeps whatever
     * values are already there.
     */
    fun setVisaSectionVisible(visible: Boolean) {
        visaViews.forEach { it.setVisible(visible) }
        updateVisaScanVisibility(visible)
        if (!visible) clearVisaSelections()
    }

    /**
     * A null visa number is passed straight through to the text helper.
     */
    fun setVisaNumber(visaNumber: String?) {
        inputViewVisaNumber.editText.setTextIfChanged(visaNumber)
    }

    /**
     * The icon shows only when all three hold: the caller asks for it, the document reader config
     * flag is on, and the hardware check passes for this view's context. For example, visible =
     * true with the hardware check false still hides it.
     */
    fun updateVisaScanVisibility(visible: Boolean) {
        imageViewVisaTypeScan.setVisible(
            visible && ConfigPreferences.isDocumentReaderEnabled &&
                DocumentReaderHelper2.hasRequiredHardware(imageViewVisaTypeScan.context)
        )
    }

    fun bindData(data: PassengerDetails) {
        inputViewVisaNumber.editText.setTextIfChanged(data.getVisaNumber())
        // A missing visa place becomes null through the safe call rather than failing.
        selectableViewVisaIssuedBy.editText.setTextIfChanged(data.getVisaPlace()?.name)
        setVisaNumber(data.getVisaNumber())

        // The title visibility state is applied before the HES code value is set.
        hesCodeArea.apply {
            setState(ComponentVisibility.TitleVisibility(true))
            setHesCode(data.getHesCode())
        }
        // A null outline provider means the view has no outline, so it casts no elevation shadow.
        frequentFlierView.outlineProvider = null
        frequentFlierView.setTitle(
            if (!data.getName().isNullOrEmpty() && !data.getSurname().isNullOrEmpty()) {
                LocalizedStrings.getString(R.string.general_isbolbolMember_label, data.getName() ?: "", data.getSurname() ?: "")
            } else {
                LocalizedStrings.getString(R.string.general_isbolbolMember_generic_label)
            }
        )
    }

    /**
     * Resets only the issuer selector and leaves the visa type, entry type and number as they are.
     */
    fun clearVisaIssuedBy() {
        selectableViewVisaIssuedBy.reset()
    }

    /**
     * Resets four visa inputs. The availability radio group and its error text are left untouched.
     */
    fun clearVisaSelections() {
        selectableViewVisaType.reset()
        selectableViewVisaEntryType.reset()
        selectableViewVisaIssuedBy.reset()
        inputViewVisaNumber.reset()
    }
}
