package app.invoice

import app.textfield.TextFieldState

data class CompanyForm(
    val companyNameState: TextFieldState,
    val taxOfficeState: TextFieldState,
    val taxNumberState: TextFieldState,
    val billAddressState: TextFieldState,
) {
    /**
     * Validates all company fields and returns false if any field has a validation error.
     * All fields are validated before returning so that every error is displayed simultaneously.
     * @return true if all fields are valid, false otherwise
     */
    fun isValid(): Boolean {
        val allStates = listOf(companyNameState, taxOfficeState, taxNumberState, billAddressState)
        // Validation runs in its own pass because all() stops at the first failing field and would
        // skip validating the rest.
        allStates.forEach { it.validate() }
        return allStates.all { it.error.value == null }
    }
}
