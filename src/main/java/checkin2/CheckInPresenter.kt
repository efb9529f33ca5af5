/*
 * Runs the check-in reservation lookup on top of the shared reservation-search presenter.
 * Attaching a view resets the shared check-in and SSR state and sets the flow type. A lookup then
 * writes the PNR and surname into that shared check-in info and sends the check-in flights
 * request. A CheckinSearchResponse delivered through EventBus closes the loading screen, stores
 * the open flights and navigates to the flight list.
 */
package checkin2

import api.dto.CheckinSearchResponse
import api.dto.ObteMexRequest
import app.checkin.CheckinSsrManager
import app.checkin.flightlist.CheckinFlightListModel
import app.core.DialogListener
import app.network3.RetrofitProvider
import app.reservation.SsrFlowManager
import app.obtemex.BaseObteMexPresenter
import app.obtemex.ObteMexView
import com.lorberix.mea.pegasus.api.CheckinApi
import com.lorberix.mea.pegasus.ui.checkin.flightlist.CheckInFlightListActivity
import org.greenrobot.eventbus.Subscribe
import insider.InsiderAnalyticsRepository

class CheckInPresenter(
    private val insiderAnalyticsRepository: InsiderAnalyticsRepository
) : BaseObteMexPresenter() {
    override val memberTypeFilter: String
        get() = "CHECKIN"

    override val loginExtraText: String?
        get() = "CHECKIN"

    /**
     * Every lookup through this presenter goes to the check-in search.
     */
    override fun retrieveReservation(
        pnr: String,
        surname: String
    ) {
        searchCheckIn(pnr, surname)
    }

    private fun searchCheckIn(pnr: String, surname: String) {
        // The entered values are stored before the request goes out, so they are set even if no
        // response arrives.
        CheckinSsrManager.checkinInfo.pnrNo = pnr
        CheckinSsrManager.checkinInfo.surname = surname
        val request = ObteMexRequest(pnr, surname, true)
        executeRequest(
            RetrofitProvider.getApi(CheckinApi::class)
                .retrieveCheckinFlights(request),
            "checkIn"
        )
    }

    override fun attachView(
        view: ObteMexView,
        parent: DialogListener?
    ) {
        // The base attach runs first, then the shared managers are reset, so each attached view
        // starts a fresh check-in flow.
        super.attachView(view, parent)
        CheckinSsrManager.resetCheckin()
        SsrFlowManager.reset()
        SsrFlowManager.reservationInfo.flowType = 6
    }

    fun reset() {
        insiderAnalyticsRepository.reset()
    }

    @Subscribe
    fun onCheckInSearchResponse(response: CheckinSearchResponse) {
        // The loading screen is dismissed before the open flights are stored and the flight list
        // is opened.
        loadingScreenDisplayer.dismiss()
        CheckinSsrManager.checkinInfo.updateMultipleFlights(response.checkinOpenFlightList)
        view.onNavigationEvent(
            CheckInFlightListActivity.createRoute(
                CheckinFlightListModel.fromUnavailableFlights(response)
            )
        )
    }
}
