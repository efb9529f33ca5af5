/*
 * Fixed list of instalment counts, kept in this unsorted order.
 */
package app.payment2

val instalmentCounts = listOf(10, 12, 9, 3, 20, 22)
