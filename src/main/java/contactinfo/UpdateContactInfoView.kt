/*
 * Calls the contact info presenter makes on its screen: toggling editing and submit, reading the
 * entered contact data, and showing a chosen country or a stored model.
 */
package contactinfo

import app.model3.Country as PGSCountry
import mvp2.BackNavigationWarningHost

interface UpdateContactInfoView : BackNavigationWarningHost {
    fun setEditable(editable: Boolean)
    fun setSubmitVisible(visible: Boolean)
    val contactInfo: UpdateContactInfoUIModel
    fun setCountry(country: PGSCountry)
    fun showContactInfo(uiModel: UpdateContactInfoUIModel)
}
