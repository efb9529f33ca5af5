package app.ui.souvenir

/**
 * Defaults mean empty URLs and LOADING states until images are bound.
 */
data class SouvenirTicketUIState(
    val backgroundImageUrl: String = "",
    val firstForegroundImageUrl: String = "",
    val firstForegroundImageState: BatteryReporter = BatteryReporter.LOADING,
    val secondForegroundImageUrl: String = "",
    val secondForegroundImageState: BatteryReporter = BatteryReporter.LOADING
)
