package app.filter.base

/**
 * The screen the filter was opened from: the availability list, or the departure or return leg of
 * the flexible search.
 */
enum class ScreenType {
    SCREEN_AVAILABILITY,
    SCREEN_FLEXIBLE_SEARCH_DEPARTURE,
    SCREEN_FLEXIBLE_SEARCH_RETURN,
}
