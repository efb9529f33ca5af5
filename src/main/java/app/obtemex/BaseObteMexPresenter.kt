package app.obtemex

import api.dto.GetMemberReservationResponse
import app.base.dialog.BaseDialogPresenter
import app.network3.RetrofitProvider
import app.reservation.SsrFlowManager
import app.session.SessionManager2
import com.lorberix.mea.pegasus.api.MemberApi
import org.greenrobot.eventbus.Subscribe

/**
 * The presenter base of the reservation lookup screen. Each flow (check-in, boarding pass, SSR,
 * travel information) says how a PNR and surname are looked up; the base keeps the signed-in
 * member's reservations, filtered for the flow, for the screen's own flight list.
 */
abstract class BaseObteMexPresenter : BaseDialogPresenter<ObteMexView>() {

    /** The filter sent with the member's reservations request. */
    open val memberTypeFilter: String?
        get() = null

    /** The extra the login screen gets when the member signs in from this flow. */
    open val loginExtraText: String?
        get() = null

    /** The flow this lookup serves, as stored on the shared reservation info. */
    open val flowType: Int
        get() = SsrFlowManager.getReservationInfo().flowType

    /** The signed-in member's reservations, once loaded. */
    var memberReservation: GetMemberReservationResponse? = null
        private set

    /** Looks up the reservation for the PNR and surname the user typed. */
    abstract fun retrieveReservation(pnr: String, surname: String)

    /** A PNR was picked or typed: the flow looks it up. */
    open fun onPnrSearchStarted(pnr: String, surname: String) {
        retrieveReservation(pnr, surname)
    }

    /** The error shown when the lookup finds no flight for this flow; null for the default. */
    open fun buildNoFlightError(): ErrorModel? = null

    /** The text above the member's flight list; null for none. */
    open fun getTopInfoText(flightListFull: Boolean, isPastFlight: Boolean): String? = null

    fun getNavigationListener(): ObteMexView = getView()

    /** Loads the member's reservations for this flow; a guest has none to load. */
    open fun loadFlights() {
        if (!SessionManager2.getInstance().hasMemberProfile()) return
        executeRequest(
            RetrofitProvider.getApi(MemberApi::class).getMemberReservations(filter = memberTypeFilter),
            TAG_MEMBER_RESERVATIONS
        )
    }

    @Subscribe
    fun onMemberReservationsResponse(response: GetMemberReservationResponse) {
        loadingScreenDisplayer.dismiss()
        memberReservation = response
        getView().refreshContent()
    }

    companion object {
        const val TAG_MEMBER_RESERVATIONS = "tagMemberReservations"
    }
}
