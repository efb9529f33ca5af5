/*
 * Receives whole-form validity, reported through onNameValidChanged, and changes in HES consent
 * validity.
 */
package app.contact

interface PassengerFormListener {
    fun onNameValidChanged(valid: Boolean)
    fun onHesValidChanged(valid: Boolean)
}
