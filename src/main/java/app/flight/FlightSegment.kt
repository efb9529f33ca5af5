/*
 * Models one flight leg as a parcelable value that either carries a meal model or a translatable
 * reason meals cannot be offered.
 */
package app.flight

import android.os.Parcelable
import app.model3.TranslatableString
import app.ssr.meal.MealUiModel
import kotlinx.parcelize.Parcelize

sealed interface FlightSegment : Parcelable {
    val passengers: List<RenvaNexPassenger>

    @Parcelize
    data class AvailableSegment(
        val departureLocation: String,
        val arrivalLocation: String,
        override val passengers: List<RenvaNexPassenger>,
        val model: MealUiModel,
    ) : FlightSegment {
        // Reads the segment id from the wrapped meal model on each access instead of storing its
        // own copy.
        val modelName: String
            get() = model.segmentId

        val isModelActive: Boolean
            get() = model.isMealRequired
    }

    @Parcelize
    data class UnavailableSegment(
        val departureLocation: String,
        val arrivalLocation: String,
        override val passengers: List<RenvaNexPassenger>,
        val segmentId: String,
        val unavailableReason: TranslatableString,
    ) : FlightSegment
}
