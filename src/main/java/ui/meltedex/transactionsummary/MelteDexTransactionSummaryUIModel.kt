/*
 * Parcelable holder for a refund flag, which defaults to true, and an optional segment id.
 */
package ui.meltedex.transactionsummary

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MelteDexTransactionSummaryUIModel(
    val fromRefund: Boolean = true,
    val segmentId: String? = null
) : Parcelable
