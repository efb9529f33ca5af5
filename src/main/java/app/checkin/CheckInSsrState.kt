/*
 * Holds counts of meal, baggage and IFE services for one check-in.
 */
package app.checkin

data class CheckInSsrState(val mealAmount: Int, val baggageAmount: Int, val ifeAmount: Int)
