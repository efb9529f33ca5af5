/*
 * Holds the four text fields of an individual invoice and a Turkish-citizen flag that starts true.
 * The flag decides whether isValid checks the citizenship number, and turning it off clears that
 * field's error.
 */
package app.invoice

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.textfield.TextFieldState

data class IndividualForm(
    val nameState: TextFieldState,
    val surnameState: TextFieldState,
    val citizenshipNumberState: TextFieldState,
    val billAddressState: TextFieldState,
) {
    /**
     * Kept private so that only toggleTurkishCitizen can change it; readers get the read-only
     * State view below.
     */
    private val turkishCitizenToggle = mutableStateOf(true)
    val turkishCitizenState: State<Boolean> = turkishCitizenToggle

    fun toggleTurkishCitizen() {
        turkishCitizenToggle.value = !turkishCitizenToggle.value
        if (!turkishCitizenToggle.value) {
            citizenshipNumberState.clearError()
        }
    }

    // The citizenship number is only validated for Turkish citizens
    fun isValid(): Boolean {
        val allStates = mutableListOf(nameState, surnameState, billAddressState)
        if (turkishCitizenState.value) allStates.add(citizenshipNumberState)
        allStates.forEach { it.validate() }
        return allStates.all { it.error.value == null }
    }
}
