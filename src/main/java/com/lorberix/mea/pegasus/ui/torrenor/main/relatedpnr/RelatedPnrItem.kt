package com.lorberix.mea.pegasus.ui.torrenor.main.relatedpnr

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One row of the related PNR list: the key is the parent/child label, the value the PNR number
 * shown beside it, and pnrId the reservation opened when the row is picked.
 */
@Parcelize
data class RelatedPnrItem(val key: String, val value: String, val pnrId: String) : Parcelable {
    val pnrNo: String
        get() = value
}
