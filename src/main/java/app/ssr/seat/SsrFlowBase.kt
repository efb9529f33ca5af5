/*
 * Base presenter for SSR flows that find a reservation and then open the flow's screen.
 * onPnrSearchStarted first looks for the PNR among the member's own reservations and loads a match
 * directly. Any other number goes through retrieveReservation, which sends a filtered PNR request.
 * A posted FilteredPnrResponse reaches onResponsePnrDetails. Both paths reset SsrFlowManager and
 * AppSettings and set flowType before storing the reservation details and calling showScreen,
 * which navigates to the subclass's createScreen. Subclasses supply flowType, which also picks the
 * request filter.
 */
package app.ssr.seat

import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.api.model.FlowTypeEnum
import app.core.DialogListener
import api.dto.FilteredPnrByNoRequest
import api.dto.FilteredPnrResponse
import org.greenrobot.eventbus.Subscribe
import app.model3.PgsFlight
import app.model3.PgsReservationDetails
import app.navigation5.NavigationEvent2
import app.network3.RetrofitProvider
import app.reservation.SsrFlowManager
import app.obtemex.BaseObteMexPresenter
import app.settings.AppSettings
import java.time.LocalDateTime

abstract class SsrFlowBase : BaseObteMexPresenter(), DialogListener {

    /**
     * Surname of the latest lookup, set before any request is sent.
     */
    var surname: String = ""

    /** How the reservation was found: 1 by the typed PNR and surname, 2 among the member's own reservations. */
    var lookupType: Int = 0

    fun getAuthenticationType(): Int = lookupType

    /** The flight a screen of the reservation opens on: the first one still to depart, else the first. */
    fun findSelectedFlightIndex(flightList: List<PgsFlight>): Int =
        flightList.indexOfFirst { it.departureDateTime?.isAfter(LocalDateTime.now()) == true }.coerceAtLeast(0)

    override fun onPnrSearchStarted(pnr: String, surname: String) {
        // A number that is not among the member's reservations (typed in by hand) is looked up.
        val member = memberReservation
            ?.memberPnrList
            ?.firstOrNull { it.pnrInfo?.pnrNo == pnr }
            ?: return retrieveReservation(pnr, surname)
        this.surname = surname
        lookupType = 2
        // The resets must come before flowType and the details are written; the other order would
        // wipe what was just stored.
        SsrFlowManager.reset()
        AppSettings.reset()
        SsrFlowManager.getReservationInfo().flowType = flowType
        SsrFlowManager.updateReservationDetails(PgsReservationDetails(member))
        showScreen()
    }

    override fun retrieveReservation(pnr: String, surname: String) {
        this.surname = surname
        lookupType = 1
        fetchPnrDetails(pnr, surname)
    }

    open fun showScreen() {
        this.getNavigationListener().onNavigationEvent(createScreen())
    }

    abstract fun createScreen(): NavigationEvent2

    fun createPnrRequest(pnr: String, surname: String): FilteredPnrByNoRequest {
        // Flow type 3 gives SEAT_SSR, and 4, 5 or 18 give SSR. Any other value, for example 0,
        // falls back to MMB.
        val pnrFilterType = flowType
        val filter =
            if (pnrFilterType == 3) FlowTypeEnum.SEAT_SSR
            else if (pnrFilterType == 4
                || pnrFilterType == 5
                || pnrFilterType == 18) FlowTypeEnum.SSR
            else FlowTypeEnum.MMB
        return FilteredPnrByNoRequest(
            pnrNo = pnr,
            surname = surname,
            deleteOptionalSsr = true,
            filter = filter
        )
    }

    fun fetchPnrDetails(pnr: String, surname: String) {
        // The request carries the tag "tagPnrDetails"; the response is handled by the @Subscribe
        // method below.
        this.executeRequest(RetrofitProvider.getApi(PnrSearchApi::class).getFilteredPnrByNo(createPnrRequest(pnr, surname)), "tagPnrDetails")
    }

    @Subscribe
    fun onResponsePnrDetails(response: FilteredPnrResponse) {
        // finishLoading clears shared state first, so the details stored next survive.
        this.finishLoading()
        SsrFlowManager.updateReservationDetails(PgsReservationDetails(response))
        showScreen()
    }

    /**
     * Dismisses the loading screen, clears shared flow state, then stamps flowType; reservation
     * details must be stored after this call.
     */
    fun finishLoading() {
        this.loadingScreenDisplayer.dismiss()
        SsrFlowManager.reset()
        AppSettings.reset()
        SsrFlowManager.getReservationInfo().flowType = flowType
    }
}
