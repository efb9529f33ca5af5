/*
 * Parcelable state for the availability screen that keeps titles, tooltip flags, sorting and tag
 * filters for each leg alongside the total amount model and an EasyPnr response, bound to
 * AvailabilityView through ViewStateHolder.
 */
package app.booking

import android.os.Parcelable

import app.model3.CreateEasyPnrResponse

import app.ssr.fare.TotalAmountUiModel

import com.lorberix.mea.pegasus.api.model.FlightTagType
import com.lorberix.mea.pegasus.ui.booking.AvailabilityView

import kotlinx.parcelize.Parcelize

import viewbase.ViewStateHolder

@Parcelize
class FlightSearchState(
        var departureTitle: String? = null,
        var returnTitle: String? = null,
        var departureCheapestPriceTooltipShown: Boolean = false,
        var returnCheapestPriceTooltipShown: Boolean = false,
        val totalAmountUIModel: TotalAmountUiModel = TotalAmountUiModel(),
        var createEasyPnrResponse: CreateEasyPnrResponse? = null,
        var sortingType: String = "SORTING_TYPE_DEP_TIME",
        var selectedDepartureTagList: ArrayList<FlightTagType> = arrayListOf(),
        var selectedReturnTagList: ArrayList<FlightTagType> = arrayListOf()
) : ViewStateHolder<AvailabilityView>(), Parcelable {

    /**
     * On each detach, retained or not, base handling runs first, then the total amount component
     * is expanded and the amount hidden.
     */
    override fun onViewDetached(view: AvailabilityView, retained: Boolean) {
        super.onViewDetached(view, retained)
        view.totalAmountComponent.setExpanded(true)
        view.hideAmount()
    }
}
