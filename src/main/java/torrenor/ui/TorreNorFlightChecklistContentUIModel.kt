/*
 * Holds, as plain display strings, every value the checklist screen shows, plus the callback its
 * Timatic button invokes.
 */
package torrenor.ui

import kotlin.Unit
import pgs.ui.PgsTextUiModel

data class TorreNorFlightChecklistContentUIModel(
    val fromCity: String,
    val toCity: String,
    val isDomestic: Boolean,
    val flightDateTime: String,
    val checklistTitle: String,
    val checklistItemList: List<PgsTextUiModel>,
    val checklistTimaticInfoMessage: String,
    val checklistTimaticButtonText: String,
    val onClickTimaticButton: () -> Unit
)
