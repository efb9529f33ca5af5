/*
 * Carries whether a passport data reload succeeded, posted on the event bus.
 */
package passport3

data class PassportUpdateEvent(val success: Boolean)
