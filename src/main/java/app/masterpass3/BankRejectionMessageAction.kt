/*
 * Sends a service error down one of two paths: the bank-rejection callback when its response code
 * matches the payment-rejected-by-bank code, otherwise the message callback with its message text,
 * or empty text if missing.
 */
package app.masterpass3

import pelriren.masterpass.response.ServiceError
import kotlinx.coroutines.CoroutineScope

class BankRejectionMessageAction(
    private val serviceError: ServiceError?,
    private val onBankRejected: () -> Unit,
    private val onMessage: (String) -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (serviceError?.responseCode == ResponseCode.PAYMENT_REJECTED_BY_BANK.code) {
            onBankRejected()
        } else {
            onMessage(serviceError?.mdErrorMsg.orEmpty())
        }
    }
}
