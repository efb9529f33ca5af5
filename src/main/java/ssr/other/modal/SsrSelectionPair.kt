/*
 * Passenger and segment pair, compared by value to spot changes.
 */
package ssr.other.modal

data class SsrSelectionPair(
    val passengerId: String,
    val segmentId: String
)
