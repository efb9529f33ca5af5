/*
 * Parcelable UI data for a check-in summary item: optional title and amount, plus a list of
 * label/value pairs.
 */
package app.checkin2

import android.os.Parcelable
import app.booking.model.StringPair
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckinSummarySsrInfoUIModel(
        val title: String?,
        val amount: String?,
        val pairList: List<StringPair>
) : Parcelable
