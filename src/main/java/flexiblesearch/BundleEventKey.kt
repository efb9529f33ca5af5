package flexiblesearch

/**
 * The dimension a flexible search event carries to tell which of the screen's choices it records.
 */
enum class BundleEventKey(override val value: String) : CustomDimension {
    CHEAPEST_PRICE_SELECTED("cheapestPriceSelected"),
    AREA_TYPE_SELECTION("areaTypeSelection"),
    SCREEN_SELECTION("screenSelection"),
    FLIGHT_DAYS_SELECTED("flightDaysSelected");

    override val key: String
        get() = "selectionEvent"
}
