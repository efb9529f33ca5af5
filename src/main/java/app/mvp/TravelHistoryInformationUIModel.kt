package app.mvp

/**
 * The informational text row of the travel history list.
 */
data class TravelHistoryInformationUIModel(val text: String)
