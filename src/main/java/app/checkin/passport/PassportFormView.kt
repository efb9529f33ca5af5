package app.checkin.passport

import app.booking.model.StringPair
import app.date.DateWrapper
import app.model3.Country
import app.model3.PassengerGender
import mvp2.BackNavigationWarningHost

/**
 * View interface for passport form input and interaction.
 */
interface PassportFormView : BackNavigationWarningHost {

    /**
     * Resets the form.
     */
    fun resetForm()

    /**
     * Gets the currently selected gender.
     *
     * @return The selected gender, or null
     */
    fun getGender(): PassengerGender?

    /**
     * Gets the currently selected gender index.
     *
     * @return The index of the selected gender
     */
    fun getGenderIndex(): Int

    /**
     * Gets the currently selected birth date.
     *
     * @return The selected date as a DateWrapper, or null
     */
    fun getBirthDate(): DateWrapper?

    /**
     * Sets the document type selection.
     *
     * @param pair The document type to set
     */
    fun setDocumentType(pair: StringPair)

    /**
     * Sets the document place country.
     *
     * @param country The document place country to set
     */
    fun setDocumentPlace(country: Country)

    /**
     * Sets the nationality selection.
     *
     * @param country The nationality to set
     * @param notifyAutoFill Whether auto-fill should be notified
     */
    fun setNationality(country: Country, notifyAutoFill: Boolean)

    /**
     * Populates form fields from passenger data.
     *
     * @param data The passenger data to populate from
     * @param updatePassportRelatedFields Whether passport related fields are updated
     * @param isDomestic Whether the flight is domestic
     */
    fun fillFromPassengerData(data: PassengerFormData, updatePassportRelatedFields: Boolean, isDomestic: Boolean)

    /**
     * Sets the document related fields.
     *
     * @param nationality The nationality
     * @param documentType The document type
     * @param documentPlace The document place
     * @param lastEffectiveDate The last effective date of the document
     * @param documentNumber The document number
     */
    fun populateDocumentFields(
        nationality: String,
        documentType: String,
        documentPlace: String,
        lastEffectiveDate: DateWrapper?,
        documentNumber: String
    )

    /**
     * Sets visibility of the document type field.
     *
     * @param visible Whether the field should be visible
     */
    fun setDocumentTypeVisible(visible: Boolean)

    /**
     * Sets visibility of the document expire date field.
     *
     * @param visible Whether the field should be visible
     */
    fun setDocumentExpireDateVisible(visible: Boolean)

    /**
     * Validates the form.
     *
     * @param showError Whether validation errors should be shown
     * @return true if the form is valid, false otherwise
     */
    fun validatePassportForm(showError: Boolean): Boolean

    /**
     * Requests the birth date selection.
     */
    fun showDatePicker()

    /**
     * Notifies the view whether the nationality has changed.
     *
     * @param isNationalityChanged Whether nationality has changed
     */
    fun notifyNationalityChanged(isNationalityChanged: Boolean)

    /**
     * Shows validation error indicators.
     */
    fun showValidationErrors()

    /**
     * Clears document type from form.
     */
    fun clearDocumentType()

    /**
     * Sets visibility, text and label of the field.
     *
     * @param visible Whether the field should be visible
     * @param text The text to show
     * @param label The label to show
     */
    fun setFieldVisibility(visible: Boolean, text: String, label: String)

    /**
     * Sets visibility of document fields.
     *
     * @param documentNumberVisible Whether document number field is visible
     * @param documentTypeVisible Whether document type field is visible
     * @param documentPlaceVisible Whether document place field is visible
     */
    fun setDocumentFieldsVisibility(
        documentNumberVisible: Boolean,
        documentTypeVisible: Boolean,
        documentPlaceVisible: Boolean
    )

    /**
     * Clears all document fields.
     */
    fun clearDocumentFields()

    /**
     * Validates the document number.
     *
     * @return true if the document number is valid, false otherwise
     */
    fun isDocumentNumberValid(): Boolean

    /**
     * Gets the current national ID number.
     *
     * @return The national ID number, or null if not set
     */
    fun getNationalIdNumber(): String?

    /**
     * Gets the current document expire date.
     *
     * @return The document expire date as DateWrapper, or null
     */
    fun getDocumentExpireDate(): DateWrapper?

    /**
     * Sets visibility of the national ID field.
     *
     * @param visible Whether the field should be visible
     */
    fun setNationalIdVisible(visible: Boolean)

    /**
     * Gets the current document number.
     *
     * @return The document number, or null if not set
     */
    fun getDocumentNumber(): String?

    /**
     * Sets the callback for auto-fill operations.
     *
     * @param listener The callback to invoke when auto-fill is triggered
     */
    fun setOnAutoFillListener(listener: () -> Unit)

}
