/*
 * Lets a passenger form report model validation and model updates, back and done navigation, and
 * valid contact information.
 */
package app.contact

interface PassengerActionsCallback {
    fun onModelValidated(model: PassengerInfoItemDetailModel, valid: Boolean)
    fun onModelUpdated(model: PassengerInfoItemDetailModel, valid: Boolean)
    fun onBack()
    fun onDone()
    fun onContactInfoValid()
}
