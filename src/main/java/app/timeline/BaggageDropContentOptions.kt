/*
 * Immutable holder for a display name and nullable baggage details.
 */
package app.timeline

data class BaggageDropContentOptions(
    val displayName: String,
    val baggageInfoText: String?,
    val equipmentInfoList: List<String>?,
    val cabinBaggageAvailable: Boolean?
)
