package app.meal

/**
 * The meal component of the other services hub: where the passengers stand with their meals on
 * this booking, and the error text of a failed catering availability call, if any.
 */
data class RenvaNexModel(
    val selectionStatus: SelectionStatus,
    val errorMessage: String? = null,
) {
    enum class SelectionStatus {
        REQUIRED_SELECTION_COMPLETED,
        REQUIRED_NOT_SELECTED_WITH_WARNING,
        REQUIRED_NOT_SELECTED,
        SELECTED_PAID,
        NOT_REQUIRED_NOT_SELECTED,
    }
}
