package widget

/**
 * What a home-screen widget's tap opens; the launcher intent carries it and DeepLinkNavigator
 * turns it into the screen.
 */
enum class WidgetNavigation {
    HOME_PAGE,
    LOGIN,
    SEARCH_FLIGHT,
    HOME_PAGE_BANNER_ACTIONS
}
