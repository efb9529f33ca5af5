/*
 * Builds the validation objects for the passport form, one per field, each binding a form view to
 * its rules and localized error texts. createValidators gathers them for a PassportInfoFragment
 * into one list. The document number and birth date validators also read a PassengerFormData: the
 * first through lambdas handed to its rule, the second once when built. Error texts, integer
 * resources and flight dates are fetched when a validator is created, so it keeps those values
 * afterwards.
 */
package app.checkin.passport

import app.checkin.CheckinSsrManager
import app.flow2.ResourceUtils as ColorResolver
import app.localization.LocalizedStrings
import app.validation.DateSelectionValidation
import app.validation.InputValidation
import app.validation.RadioGroupErrorValidation
import app.validation.Validatable
import com.lorberix.mea.pegasus.ui.checkin.passengerinfo.form.passport.PassportInfoFragment
import com.lorberix.mea.pegasus.ui.common.PGSDateSelectionView
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.PGSSelectableView
import com.renbefen.pegasus.R
import text.validation.ConditionalValidationRule
import text.validation.DateRangeValidationRule
import text.validation.DateValidityRule
import text.validation.DocumentTypeRule
import text.validation.MinLengthRule
import text.validation.TcknRule

object PassportFormValidators {

    /**
     * Compares the selected document place's code with "TR"; with no place selected the code is
     * null and the result is false.
     */
    private fun isTurkishDocumentPlace(passportFormModel: PassengerFormData): Boolean {
        return passportFormModel.getDocumentPlace()?.code == "TR"
    }

    /**
     * Maps the second value of the selected document type through DocumentType.fromCode. With no
     * type selected it passes "", so the result then rests on fromCode.
     */
    private fun createDocumentTypeRule(passportFormModel: PassengerFormData): DocumentTypeRule.DocumentType {
        return DocumentTypeRule.DocumentType.fromCode(passportFormModel.getDocumentType()?.getSecond() ?: "")
    }

    /**
     * Pairs a minimum-length rule at its default length with TcknRule on the same input.
     */
    fun createTcknValidator(inputViewTckn: PGSInputView): InputValidation {
        return InputValidation(inputViewTckn)
            .addRule(
                MinLengthRule(
                    errorText = LocalizedStrings.getString(R.string.passengerInformation_nationalityValidation_missingTCKN_errorMessage)
                )
            )
            .addRule(TcknRule())
    }

    /**
     * Checks only a minimum length at the rule's default, with no format rule.
     */
    fun createNationalIdValidator(inputViewNationalId: PGSInputView): InputValidation {
        return InputValidation(inputViewNationalId)
            .addRule(
                MinLengthRule(
                    errorText = LocalizedStrings.getString(R.string.passengerInformation_nationalityValidation_missingId_errorMessage)
                )
            )
    }

    /**
     * Uses the same InputValidation and MinLengthRule as the text inputs, here on a selectable
     * view.
     */
    fun createDocumentTypeValidator(selectableViewDocumentType: PGSSelectableView): InputValidation {
        return InputValidation(selectableViewDocumentType)
            .addRule(
                MinLengthRule(
                    errorText = LocalizedStrings.getString(R.string.passengerInformation_documentTypeValidation_missingType_errorMessage)
                )
            )
    }

    /**
     * Same shape as the document type validator, differing only in view and error text.
     */
    fun createDocumentPlaceValidator(selectableViewDocumentPlace: PGSSelectableView): InputValidation {
        return InputValidation(selectableViewDocumentPlace)
            .addRule(
                MinLengthRule(
                    errorText = LocalizedStrings.getString(R.string.passengerInformation_countryValidation_missingType_errorMessage)
                )
            )
    }

    /**
     * The place and type reach DocumentTypeRule as lambdas, so they are read from the model only
     * when the rule calls them, not when this validator is built.
     */
    fun createDocumentNumberValidator(
        passportFormModel: PassengerFormData,
        inputViewDocumentNumber: PGSInputView
    ): InputValidation {
        // Requires at least 2 characters, where the other length rules keep the default.
        return InputValidation(inputViewDocumentNumber)
            .addRule(
                MinLengthRule(
                    errorText = LocalizedStrings.getString(R.string.passengerInformation_documentNumberValidation_missingChar_errorMessage),
                    minLength = 2
                )
            )
            .addRule(
                DocumentTypeRule(
                    { isTurkishDocumentPlace(passportFormModel) },
                    { createDocumentTypeRule(passportFormModel) }
                )
            )
    }

    /**
     * Always adds DateValidityRule first, then one DateRangeValidationRule chosen by
     * validateAgeRange and, when it is true, by passenger type.
     */
    fun createBirthDateValidator(
        passportFormModel: PassengerFormData,
        dateSelectionViewBirthDate: PGSDateSelectionView,
        validateAgeRange: Boolean
    ): Validatable {
        val dateValidation = DateSelectionValidation(dateSelectionViewBirthDate)
            .addRule(
                DateValidityRule(
                    LocalizedStrings.getString(R.string.passengerInformation_birthDateValidation_missingbirthDate_errorMessage)
                )
            )

        // The type is read once, here. Infant and child ranges exclude the upper year bound, while
        // the adult codes include both bounds. An unknown or null type uses the adult years with
        // required = false. For example "C" gets the child error text and is the only case that
        // also passes the flight's arrival time as baseMaxDate. A null flight leaves the base
        // dates null.
        if (validateAgeRange) {
            // Passenger type codes: infant, female/male/unspecified adult, child
            val dateRangeRule = when (passportFormModel.getPassengerType()?.value) {
                "I" -> DateRangeValidationRule(
                    errorText = LocalizedStrings.getString(R.string.passengerInformation_birthDateValidation_invalidInfantBirthDate_errorMessage),
                    baseMinDate = CheckinSsrManager.checkinInfo.flight?.departureDateTime,
                    minYear = ColorResolver.instance.getIntValue(R.integer.passenger_info_min_infant_year),
                    maxYear = ColorResolver.instance.getIntValue(R.integer.passenger_info_max_infant_year),
                    minYearBoundIncluded = true,
                    maxYearBoundIncluded = false
                )
                "F",
                "M",
                "U" -> DateRangeValidationRule(
                    errorText = LocalizedStrings.getString(R.string.passengerInformation_birthDateValidation_invalidAdultBirthDate_errorMessage),
                    baseMinDate = CheckinSsrManager.checkinInfo.flight?.departureDateTime,
                    minYear = ColorResolver.instance.getIntValue(R.integer.passenger_info_min_adult_year),
                    maxYear = ColorResolver.instance.getIntValue(R.integer.passenger_info_max_adult_year),
                    minYearBoundIncluded = true,
                    maxYearBoundIncluded = true
                )
                "C" -> DateRangeValidationRule(
                    errorText = LocalizedStrings.getString(R.string.passengerInformation_birthDateValidation_invalidChildBirthDate_errorMessage),
                    baseMinDate = CheckinSsrManager.checkinInfo.flight?.departureDateTime,
                    baseMaxDate = CheckinSsrManager.checkinInfo.flight?.arrivalDateTime,
                    minYear = ColorResolver.instance.getIntValue(R.integer.passenger_info_min_child_year),
                    maxYear = ColorResolver.instance.getIntValue(R.integer.passenger_info_max_child_year),
                    minYearBoundIncluded = true,
                    maxYearBoundIncluded = false
                )
                else -> DateRangeValidationRule(
                    errorText = LocalizedStrings.getString(R.string.passengerInformation_birthDateValidation_invalidBirthDate_errorMessage),
                    baseMinDate = CheckinSsrManager.checkinInfo.flight?.departureDateTime,
                    minYear = ColorResolver.instance.getIntValue(R.integer.passenger_info_min_adult_year),
                    maxYear = ColorResolver.instance.getIntValue(R.integer.passenger_info_max_adult_year),
                    minYearBoundIncluded = true,
                    maxYearBoundIncluded = true,
                    required = false
                )
            }
            dateValidation.addRule(dateRangeRule)
        } else {
            // Without the age check, one range runs from the infant minimum year to the adult
            // maximum year, both bounds included.
            dateValidation.addRule(
                DateRangeValidationRule(
                    errorText = LocalizedStrings.getString(R.string.passengerInformation_birthDateValidation_invalidBirthDate_errorMessage),
                    baseMinDate = CheckinSsrManager.checkinInfo.flight?.departureDateTime,
                    minYear = ColorResolver.instance.getIntValue(R.integer.passenger_info_min_infant_year),
                    maxYear = ColorResolver.instance.getIntValue(R.integer.passenger_info_max_adult_year),
                    minYearBoundIncluded = true,
                    maxYearBoundIncluded = true
                )
            )
        }

        return dateValidation
    }

    /**
     * Shows the missing-gender error on the gender error text for the two gender radio buttons.
     */
    fun createGenderValidator(passportInfoFragment: PassportInfoFragment): RadioGroupErrorValidation {
        // The error view and the female and male buttons are read from the fragment at the time of
        // this call.
        return RadioGroupErrorValidation(
            passportInfoFragment.textViewGenderError,
            LocalizedStrings.getString(R.string.passengerInformation_genderValidation_missingGender_errorMessage),
            arrayListOf(
                passportInfoFragment.radioButtonFemale,
                passportInfoFragment.radioButtonMale
            )
        )
    }

    /**
     * Requires a valid date, then a range with minYear 0 and maxYear set to the negated
     * passenger_info_document_last_effective_date integer. No baseMinDate is passed, so the rule's
     * constructor default applies.
     */
    fun createLastEffectiveDateValidator(dateSelectionViewLastEffectiveDate: PGSDateSelectionView): Validatable {
        return DateSelectionValidation(dateSelectionViewLastEffectiveDate)
            .addRule(
                DateValidityRule(
                    LocalizedStrings.getString(R.string.passengerInformation_lastEffectiveDateValidation_missingDate_errorMessage)
                )
            )
            .addRule(
                DateRangeValidationRule(
                    errorText = LocalizedStrings.getString(R.string.passengerInformation_apisArea_lastEffectiveDate_invalidDate_message),
                    minYear = 0,
                    maxYear = -ColorResolver.instance.getIntValue(R.integer.passenger_info_document_last_effective_date),
                    minYearBoundIncluded = true
                )
            )
    }

    /**
     * Same length check as the other selectable views, with the nationality error text.
     */
    fun createNationalityValidator(selectableViewNationality: PGSSelectableView): InputValidation {
        return InputValidation(selectableViewNationality)
            .addRule(
                MinLengthRule(
                    errorText = LocalizedStrings.getString(R.string.passengerInformation_nationalityValidation_missingType_errorMessage)
                )
            )
    }

    /**
     * validateAgeRange reaches only the birth date validator; the model is shared by the birth
     * date and document number validators.
     */
    fun createValidators(
        passportInfoFragment: PassportInfoFragment,
        passportFormModel: PassengerFormData,
        validateAgeRange: Boolean
    ): ArrayList<Validatable> {
        // Nine validators in the order gender, birth date, nationality, Tckn, national ID,
        // document type, place, number and last effective date.
        return arrayListOf(
            createGenderValidator(passportInfoFragment),
            createBirthDateValidator(
                passportFormModel = passportFormModel,
                dateSelectionViewBirthDate = passportInfoFragment.dateSelectionViewBirthDate,
                validateAgeRange = validateAgeRange
            ),
            createNationalityValidator(passportInfoFragment.selectableViewNationality),
            createTcknValidator(passportInfoFragment.inputViewTckn),
            createNationalIdValidator(passportInfoFragment.inputViewNationalId),
            createDocumentTypeValidator(passportInfoFragment.selectableViewDocumentType),
            createDocumentPlaceValidator(passportInfoFragment.selectableViewDocumentPlace),
            createDocumentNumberValidator(
                passportFormModel = passportFormModel,
                inputViewDocumentNumber = passportInfoFragment.inputViewDocumentNumber
            ),
            createLastEffectiveDateValidator(passportInfoFragment.dateSelectionViewLastEffectiveDate)
        )
    }
}
