package renvanex

/**
 * A passenger's state for one meal on the meal selection screen (this meal chosen, another meal
 * chosen, none), and the states of the "for all passengers" control.
 */
enum class RenvaNexStatus {
    NOT_SELECTED,
    CURRENT_SELECTED,
    OTHER_SELECTED,
    SELECTED_FOR_ALL,
    REMOVED_FROM_SOME,
    INVALID_STATE,
}
