/*
 * Backs the payment summary detail screen. It maps the details saved under KEY_UI_MODEL into
 * uiModel once, logs a screen view on creation and tracks the selected leg, starting at
 * DEPARTURE_FLIGHT.
 */
package app.paymentsummary

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import analytics2.AnalyticsTracker
import analytics3.ScreenName
import app.booking.mapper.ReservationMapper
import app.errors.DialogViewModel
import app.model3.PgsReservationDetails

class PaymentSummaryDetailViewModel(savedStateHandle: SavedStateHandle) : DialogViewModel() {
    private val flightModel: PgsReservationDetails? = savedStateHandle["KEY_UI_MODEL"]
    val uiModel = with(ReservationMapper) { flightModel.toReservation() }
    var selectedFlight: MutableState<FlightLeg> = mutableStateOf(FlightLeg.DEPARTURE_FLIGHT)
        private set

    init {
        AnalyticsTracker.instance.trackScreenView(ScreenName.PAYMENT_SUMMARY_DETAIL_SCREEN)
    }

    fun selectFlight(clickedIndex: Int) {
        // Clicking the leg that is already selected does nothing. Any other index switches to the
        // opposite leg without looking the index up.
        if (clickedIndex == selectedFlight.value.ordinal) {
            return
        }

        selectedFlight.value = selectedFlight.value.opposite()
    }
}
