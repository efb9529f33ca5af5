/*
 * Builds flight checklist items through the use case, choosing them by domestic flags. It passes a
 * callback that, when the ID card info message is clicked, emits a URL string resource id on a
 * shared flow for the UI to collect.
 */
package torrenor.checklist

import androidx.lifecycle.viewModelScope
import app.errors.DialogViewModel
import com.renbefen.pegasus.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import pgs.ui.PgsTextUiModel
import usecase.GetTravelAssistantFlightChecklistItemsUseCase

class FlightChecklistViewModel(
    private val getTorreNorFlightChecklistItemsUseCase: GetTravelAssistantFlightChecklistItemsUseCase
) : DialogViewModel() {

    private val mutableEvents = MutableSharedFlow<Int>()
    val events = mutableEvents.asSharedFlow()

    /**
     * MutableSharedFlow() has no replay or buffer, so emit suspends until every current collector
     * receives the id. With no collectors, the id is dropped.
     */
    private fun onIdCardInfoMessageClicked() {
        viewModelScope.launch {
            val urlId =
                R.string.torreNor_flightPreparationArea_international_idCard_viewDetails_url
            mutableEvents.emit(urlId)
        }
    }

    fun loadChecklistItems(isDomestic: Boolean, isFakeDomestic: Boolean): List<PgsTextUiModel> {
        return getTorreNorFlightChecklistItemsUseCase.getChecklistItems(
            isDomestic,
            isFakeDomestic,
            ::onIdCardInfoMessageClicked
        )
    }
}
