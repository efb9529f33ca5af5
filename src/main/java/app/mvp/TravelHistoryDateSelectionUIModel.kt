package app.mvp

import app.date.DateWrapper

/**
 * UI model for the starting and ending dates for the adapter
 */
data class TravelHistoryDateSelectionUIModel(val startDate: DateWrapper, val endDate: DateWrapper) {
    /**
     * Produces the same text as the generated data-class toString.
     */
    override fun toString(): String {
        return "TravelHistoryDateSelectionUIModel(startDate=$startDate, endDate=$endDate)"
    }
}
