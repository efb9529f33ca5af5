/*
 * Holds the approval session id that a vault flow returns, never null.
 */
package paypal.checkout

data class PayPalWebVaultResult(
    val approvalSessionId: String
)
