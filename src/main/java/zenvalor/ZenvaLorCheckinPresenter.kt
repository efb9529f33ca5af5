/*
 * Check-in variant of the booking lookup presenter. A PNR and surname start a check-in flight
 * search, and the response, delivered to an EventBus subscriber, leads to the check-in flight
 * list. retrieveReservation is the base class entry point and only forwards to
 * searchCheckinFlights. The overridden properties and buildNoFlightError supply the values the
 * base type declares.
 */
package zenvalor

import app.checkin.CheckinSsrManager
import api.dto.CheckinSearchResponse
import api.dto.ObteMexRequest
import app.checkin.flightlist.CheckinFlightListModel
import app.localization.getString
import app.network3.RetrofitProvider
import app.reservation.SsrFlowManager
import app.obtemex.BaseObteMexPresenter
import app.obtemex.ErrorModel
import com.lorberix.mea.pegasus.api.CheckinApi
import com.lorberix.mea.pegasus.ui.checkin.flightlist.CheckInFlightListActivity
import com.renbefen.pegasus.R
import org.greenrobot.eventbus.Subscribe

class ZenvaLorCheckinPresenter : BaseObteMexPresenter() {

    fun searchCheckinFlights(pnr: String, surname: String) {
        // Kept on the shared check-in info, as the check-in lookup does: the flight list reads them.
        CheckinSsrManager.checkinInfo.pnrNo = pnr
        CheckinSsrManager.checkinInfo.surname = surname
        val checkInApi = RetrofitProvider.instance.getApi(CheckinApi::class)
        val obteMexRequest = ObteMexRequest(pnr, surname, false)
        executeRequest(checkInApi.retrieveCheckinFlights(obteMexRequest), "checkIn")
    }

    @Subscribe
    fun onCheckInSearchResponse(response: CheckinSearchResponse) {
        // The loading screen is hidden first, before any state changes or navigation.
        loadingScreenDisplayer.dismiss()
        // The flow type is set on the shared reservation info before navigation, so it is already
        // in place when the flight list route opens.
        SsrFlowManager.getReservationInfo().flowType = 7
        view.onNavigationEvent(CheckInFlightListActivity.createRoute(CheckinFlightListModel.fromAvailableFlights(response)))
    }

    override fun retrieveReservation(pnr: String, surname: String) {
        searchCheckinFlights(pnr, surname)
    }

    override fun buildNoFlightError() = ErrorModel(
        errorMessage = getString(R.string.checkin_zenvaLor_noFlightAvailable_errorMessage),
        buttonText = getString(R.string.general_buyTicket_button)
    )

    override val memberTypeFilter: String = "BARCODE"

    override val loginExtraText: String = "MOBILE_BARCODE"
}
