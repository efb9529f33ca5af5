/*
 * Compares a nullable PassengerGender's value with a code; a null receiver never matches.
 */
package app.model3

@Suppress("NOTHING_TO_INLINE") inline fun PassengerGender?.matchesCode(value: String): Boolean = this?.value == value
