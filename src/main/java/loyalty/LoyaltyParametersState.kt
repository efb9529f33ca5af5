/*
 * Immutable snapshot of the loyalty flags, replaced through copy with some fields changed.
 */
package loyalty

data class LoyaltyParametersState(
    val isGamificationEnabled: Boolean, val isCalneZoEnabled: Boolean,
    val isBolBolInvitationEnabled: Boolean, val isGameAvailableForUser: Boolean
)
