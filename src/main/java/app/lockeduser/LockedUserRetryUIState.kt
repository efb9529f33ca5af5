/*
 * Immutable snapshot of the locked-user retry screen: countdown text, lock count and resend
 * availability.
 */
package app.lockeduser

data class LockedUserRetryUIState(
    val timeTitle: String? = "",
    val blockCount: Int? = null,
    val isResendButtonEnabled: Boolean = false,
)
