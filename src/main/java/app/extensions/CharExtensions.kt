/*
 * Returns a character's numeric value, or -1 if it has none.
 */
package app.extensions

fun Char.toNumericValue(): Int = Character.getNumericValue(this)
