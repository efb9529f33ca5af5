/*
 * Carries seat text, an optional tooltip and several flags plus one click callback as a single
 * immutable value.
 */
package app.timeline

data class SeatContentOptions(
    val displayName: String,
    val seatMappingText: String?,
    val tooltipMessage: String?,
    val displayAddSsrButton: Boolean,
    val automaticallyAssigned: Boolean,
    val showInfoIcon: Boolean,
    val isButtonEnabled: Boolean,
    val reissueEnabled: Boolean,
    val refundEnabled: Boolean,
    val onActionButtonClick: () -> Unit
)
