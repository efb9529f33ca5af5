/*
 * Holds two flags; a fallback completes only when both are true.
 */
package app.payment2

data class FallBackState(
    val minimumDurationPassed: Boolean = false,
    val responseReturned: Boolean = false
)
