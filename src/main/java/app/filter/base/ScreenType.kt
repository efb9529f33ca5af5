package app.filter.base

/**
 * The screen the filter was opened from: the availability list, or one of the two cards of the
 * flexible search.
 */
enum class ScreenType {
    SCREEN_AVAILABILITY,
    SCREEN_FLEXIBLE_SEARCH_DEPARTURE,
    SCREEN_FLEXIBLE_SEARCH_RETURN,
}
