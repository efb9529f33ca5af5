/*
 * True only for a non-null collection with at least one element.
 */
package app.extensions

fun <T> Collection<T>?.isNotNullOrEmpty(): Boolean = !(this == null || isEmpty())
