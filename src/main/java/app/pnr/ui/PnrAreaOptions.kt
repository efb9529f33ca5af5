package app.pnr.ui

import androidx.annotation.StringRes
import api.dto.RelatedPnr
import com.renbefen.pegasus.R

/**
 * What the PNR area shows: the current PNR (copied on tap), the reservation's parent and child
 * PNRs when it is linked to others (a tap on the area then opens the sheet that lists them, and a
 * tap on one opens that PNR's flight details), and whether its title shows; copiedMessageResId is
 * the note shown once a PNR is copied.
 */
data class PnrAreaOptions(
    val currentPnrNo: String? = null,
    val pnrNo: String? = null,
    val isLinkedPnr: Boolean = false,
    val parentPnr: RelatedPnr? = null,
    val childPnrList: List<RelatedPnr>? = null,
    val showTitle: Boolean = true,
    @StringRes val copiedMessageResId: Int = R.string.torreNor_timelineView_pnrArea_pnrCopied_text,
    val onCopyClick: () -> Unit = {},
    val flightDetailClicked: (RelatedPnr) -> Unit = {},
)
