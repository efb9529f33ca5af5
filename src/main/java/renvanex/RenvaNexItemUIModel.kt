/*
 * Holds one passenger's meal row; notSubmittedStatus and notSubmittedAmount are mutable pending
 * values, while status and currentAmount stay fixed per instance.
 */
package renvanex

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.model3.Catering
import app.model3.Passenger
import app.model3.TranslatableString

@Parcelize
data class RenvaNexItemUIModel(
        val mainMeal: TranslatableString,
        val passenger: Passenger,
        val catering: Catering,
        var meal: TranslatableString?,
        val status: RenvaNexStatus,
        var notSubmittedStatus: RenvaNexStatus = status,
        val segmentId: String,
        val enable: Boolean = true,
        val currentAmount: Int = 0,
        var notSubmittedAmount: Int = 0,
        val updateForAllPressed: Boolean = false
) : Parcelable
