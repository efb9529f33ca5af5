/*
 * Optional legend messages for availability items; each one defaults to null.
 */
package availability3

data class AvailabilityLegendUIModel(
    val freeCancelMessage: String? = null,
    val promotionMessage: String? = null,
    val lastSeatMessage: String? = null,
) : AvailabilityItem
