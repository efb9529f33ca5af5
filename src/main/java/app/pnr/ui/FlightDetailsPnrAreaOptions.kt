/*
 * Holds display flags, PNR numbers, parent and child related PNRs and click callbacks for a
 * flight-details PNR area, with a default for every field.
 */
package app.pnr.ui

import com.renbefen.pegasus.R
import api.dto.RelatedPnr

data class FlightDetailsPnrAreaOptions(
    val isPnrDetailed: Boolean = false,
    val showTitle: Boolean = true,
    val copiedMessageResId: Int = R.string.torreNor_timelineView_pnrArea_pnrCopied_text,
    val displayedPnrNo: String? = null,
    val currentPnrNo: String? = null,
    val parentPnr: RelatedPnr? = null,
    val childPnrList: List<RelatedPnr>? = null,

    val flightDetailClicked: (RelatedPnr) -> Unit = { },
    val onCopyClick: () -> Unit = { },
)
