/*
 * Callbacks a passport form's parent implements; the presenter casts its parent to this for
 * setSaveVisibility.
 */
package app.checkin.passport

import app.model3.Country

interface PassportInfoUpdateListener {
    fun setSaveVisibility(visible: Boolean, saveMode: Boolean)
    fun setSubmitEnabled(isEnabled: Boolean)
    fun onNationalitySelected(nationality: Country)
    fun onValidationChanged()
    fun onFormCleared()
}
