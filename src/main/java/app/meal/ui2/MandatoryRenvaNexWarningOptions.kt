/*
 * Holds the routes MandatoryRenvaNexSheet lists and the callback its close actions share.
 */
package app.meal.ui2

data class MandatoryRenvaNexWarningOptions(
    val routes: List<SegmentSummary>,
    val onDismiss: () -> Unit
)
