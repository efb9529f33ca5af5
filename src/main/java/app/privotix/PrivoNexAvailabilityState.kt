/*
 * Immutable state that starts as loading, with no error, no price, no model and payment not
 * allowed.
 */
package app.privotix

import app.bundle.model.PrivoNexModel

data class PrivoNexAvailabilityState(
    val isLoading: Boolean = true,
    val hasError: Boolean = false,
    val currencyCode: String? = null,
    val amount: String? = null,
    val model: PrivoNexModel? = null,
    val canContinueToPayment: Boolean = false
)
