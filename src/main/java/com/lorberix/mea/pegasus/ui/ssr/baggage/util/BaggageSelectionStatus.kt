package com.lorberix.mea.pegasus.ui.ssr.baggage.util

import androidx.annotation.StringRes
import com.renbefen.pegasus.R

/**
 * What a passenger's baggage choice still lacks before the flow can go on: a checked bag (XBAG),
 * the cabin bag (PDBG), both, or nothing. messageResId is the text of the dialog that says so.
 */
enum class BaggageSelectionStatus(@StringRes val messageResId: Int) {
    REQUIRES_XBAG_SELECTION(R.string.ssr_baggage_selectionRequired_checkinBaggage_text),
    REQUIRES_PDBG_SELECTION(R.string.ssr_baggage_selectionRequired_cabinBaggage_text),
    REQUIRES_BOTH(R.string.ssr_baggage_selectionRequired_bothBaggages_text),
    COMPLETED(R.string.ssr_baggage_selectionCompleted_text),
}
