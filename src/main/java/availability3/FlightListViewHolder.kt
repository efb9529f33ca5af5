/*
 * Renders one flight in the availability list as a Compose card, with the lowest remaining-seat
 * label and a fare color, and forwards card clicks to the caller only for selectable flights.
 */
package availability3

import android.view.ViewGroup
import androidx.compose.ui.graphics.Color
import app.cards.BindingViewHolder
import app.config.RemoteConfigManager2
import app.flight.ui.ClickableFlightCard
import app.theme.ColorPalette
import app.ui.binding.AvailabilityFlightItemBinding
import app.util4.orDefault

class FlightListViewHolder(
    private val parentView: ViewGroup,
    private val onFlightClicked: ((uiModel: AvailabilityFlightUIModel) -> Unit)?
) : BindingViewHolder<AvailabilityFlightItemBinding>(parentView, AvailabilityFlightItemBinding::inflate) {



    private fun dispatchFlightClick(uiModel: AvailabilityFlightUIModel) {
        uiModel.let {
            if (it.isSelectable()) {
                onFlightClicked?.invoke(it)
            }
        }
    }

    fun bind(uiModel: AvailabilityFlightUIModel?) {
        uiModel?.let {
            // Across all segments that have a fare label, picks the label whose first value parses
            // to the smallest number; empty or unparsable values count as Int.MAX_VALUE, so labels
            // ["7"] and ["3"] yield the "3" one, and no labels yield null.
            val remainingSeatsLabel = it.flight.segments
                .mapNotNull { flightLeg ->
                    flightLeg.fare?.remainingSeatLabel
                }.minByOrNull { remainingSeats ->
                    remainingSeats.values.firstOrNull()?.toIntOrNull().orDefault(Int.MAX_VALUE)
                }
            // Only fully available flights can take the remotely configured color; a missing
            // config value falls back to navy.
            val fareColor = if (uiModel.isFullyAvailable()) {
                RemoteConfigManager2.getColor("remoteConfigAvailabilityCheapestFlightFareColor")
                    ?.let { color -> Color(color.toInt()) }
                    ?: ColorPalette.navy
            } else {
                ColorPalette.navy
            }
            val holder = this
            binding.composeView.setContent {
                ClickableFlightCard(
                    uiModel = uiModel,
                    seatInfo = remainingSeatsLabel,
                    color = fareColor,
                    onClick = { holder.dispatchFlightClick(it) })
            }
        }

    }
}
