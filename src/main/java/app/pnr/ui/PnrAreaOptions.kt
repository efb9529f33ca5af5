package app.pnr.ui

import androidx.annotation.StringRes
import app.model3.RelatedPnr

/**
 * What the PNR area shows: the current PNR (copied on tap), the reservation's parent and child
 * PNRs when it is linked to others (a tap opens that PNR's flight details), and whether its title
 * shows; copiedMessageResId is the note shown once a PNR is copied.
 */
data class PnrAreaOptions(
    val currentPnrNo: String? = null,
    val pnrNo: String? = null,
    val isLinkedPnr: Boolean = false,
    val parentPnr: RelatedPnr? = null,
    val childPnrList: List<RelatedPnr>? = null,
    val showTitle: Boolean = true,
    @StringRes val copiedMessageResId: Int? = null,
    val onCopyClick: () -> Unit = {},
    val flightDetailClicked: (RelatedPnr) -> Unit = {},
)
