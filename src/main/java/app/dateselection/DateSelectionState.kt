package app.dateselection

/**
 * Which date of the search the date selection calendar is picking.
 */
enum class DateSelectionState {
    DEPARTURE,
    RETURN,
}
