/*
 * Carries the title and flights that AddPointResultContent displays; @Parcelize generates its
 * Parcelable code.
 */
package app.addpoint.result

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.model3.RetroFlight

@Parcelize
data class AddPointResultModel(
    val title: String,
    val results: List<RetroFlight>
): Parcelable
