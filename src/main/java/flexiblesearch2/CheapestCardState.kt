package flexiblesearch2

/**
 * What a cheapest card reports to its presenter: the user picked a month (the fares are asked
 * again), made the first search on the card, or saw the card's tutorial.
 */
enum class CheapestCardState {
    UPDATE_AFTER_REFRESH,
    FIRST_SEARCH_PERFORMED,
    TUTORIAL_SHOWN,
}
