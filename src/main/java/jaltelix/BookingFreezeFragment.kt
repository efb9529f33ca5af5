/*
 * Drives the booking freeze dialog, reading everything from the option the view reports as
 * selected. getSummaryText formats that option for display. proceedToPassengerInfos writes its
 * promotion code, total and a rebuilt fare into TicketInfoStore, sends two analytics calls and
 * then navigates to passenger entry. resetBookingState clears the cached price and step. A null
 * selection makes the stored fields null rather than failing.
 */
package jaltelix

import analytics3.Analytics
import app.analytics9.FlightSelectedEvent
import app.base.dialog.BaseDialogPresenter
import app.events2.EventSink
import app.flow2.ResourceUtils
import app.localization.localize
import app.navigation5.MvpFragmentNavigationEvent
import app.util4.DateFormatter
import app.booking.BookingFlightSelectionFragment
import com.lorberix.mea.pegasus.ui.booking.passengerinfos.PassengerInfosFragment
import com.renbefen.pegasus.R
import insider.InsiderAnalyticsRepository
import javax.inject.Inject
import app.model3.Fare
import passengerinfo.PassengerInfosModel
import ticketinfo.presenter.TicketInfoStore

internal class BookingFreezeFragment : BaseDialogPresenter<JalteLixContract>() {

    @Inject internal lateinit var insiderAnalyticsRepository: InsiderAnalyticsRepository

    @Inject internal lateinit var analyticsService: EventSink

    /**
     * The as cast throws ClassCastException if the parent is any other type.
     */
    private val bookingPresenter: BookingFlightSelectionFragment
        get() = parent as BookingFlightSelectionFragment

    /**
     * Fills the two-placeholder format resource with the formatted expiry date and the localized
     * hour value. With no selection, both arguments are null.
     */
    internal fun getSummaryText(): String {
        val selectedOption = view.getSelectedOption()
        val freezeDurationValue = selectedOption?.localHour
        val summaryDateText = selectedOption?.optionExpireDate?.let { DateFormatter.format(it) }

        return String.format(
            ResourceUtils.getString(R.string.two_string_formatter),
            summaryDateText,
            freezeDurationValue.localize()
        )
    }

    internal fun proceedToPassengerInfos() {
        val selectedOption = view.getSelectedOption()

        with(TicketInfoStore) {
            load().promotionCode = selectedOption?.optionExtensionId
            load().cachedPriceSummary = selectedOption?.totalFare
            // Copies name, code and sub-details from the option's fare but takes the amount from
            // totalFare. The stored journey amount therefore equals cachedPriceSummary.
            load().journey = selectedOption?.fare?.let { selectedFare ->
                Fare(
                        name = selectedFare.name,
                        code = selectedFare.code,
                        amount = selectedOption.totalFare,
                        subDetailList = selectedFare.subDetailList
                )
            }
        }

        insiderAnalyticsRepository.track(Analytics.analytics(true))
        analyticsService.onTapEvent(FlightSelectedEvent.Params(
                departureFlight = TicketInfoStore.load().departureFlight,
                returnFlight = TicketInfoStore.load().returnFlight)
        )

        // Requires the parent's flightResponse to be set; the !! throws otherwise.
        view.onNavigationEvent(MvpFragmentNavigationEvent(
                PassengerInfosFragment.newInstance(PassengerInfosModel.create(bookingPresenter.flightResponse!!))
        ))
    }

    /**
     * Undoes only the price and step; promotionCode and journey keep whatever
     * proceedToPassengerInfos stored.
     */
    internal fun resetBookingState() {
        with(TicketInfoStore) {
            load().cachedPriceSummary = null
            load().step = 0
        }
    }
}
