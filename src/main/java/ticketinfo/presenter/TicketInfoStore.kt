/*
 * Keeps the current ticket selection, easy PNR info, document type list and departure routes as
 * object-level properties, each loaded lazily from TicketInfoDataSource on first read. Whenever
 * the temporary background source emits, all four are written back to that data source. Callers
 * read and replace the selection through the SelectionStore save, load and clear methods.
 * applyAvailability merges fresh availability into the selection and pushes an event into trigger.
 * applyEasyPnrFilter totals fares for the chosen dates, and the route checks ask the
 * DestinationDao about port pairs.
 */
package ticketinfo.presenter

import api.dto.AvailabilityResponse
import app.context.AppContextProvider
import app.destination.DaoProvider2
import app.destination.DestinationDao
import app.model3.FareAmount
import app.model3.PgsFlight
import app.model3.Route
import app.model3.add2
import app.rx.ShareInfoAction
import app.storage.FilterTemporaryBackgroundSource
import app.util4.orFalse
import app.util4.toDate
import com.lorberix.mea.pegasus.ui.model.ticketinfo.TicketInfoDataSource
import delegates.LazyProperty
import java.util.concurrent.TimeUnit

object TicketInfoStore : SelectionStore {

    /** This object itself, for callers that go through TicketInfoStore.instance. */

    @get:JvmName("instanceValue")

    val instance: TicketInfoStore

        get() = this


    /**
     * applyAvailability is the only code here that pushes into this; outside code reaches it
     * through throttledTrigger.
     */
    private val trigger = lb0.b_2.I<ShareInfoAction>()

    val throttledTrigger = trigger.g(
        100,
        TimeUnit.MILLISECONDS
    ).v(ra0.a_2.a())

    /**
     * This runs on first access to the object. Because syncDataSource reads every lazy property,
     * the first emission loads all four values from the data source before saving them.
     */
    init {
        // Write the in-memory state back to the data source whenever the source emits
        FilterTemporaryBackgroundSource().observeTemporaryBackground().A { syncDataSource() }
    }

    /**
     * The !! throws if the data source returns null, even when given the default selection.
     */
    var ticketInfo: BundleSelection by LazyProperty { TicketInfoDataSource().getTicketInfo(BundleSelection(reissue = false))!! }

    var easyPnrInfo by LazyProperty { TicketInfoDataSource().getEasyPnrInfo(EasyPnrInfo())!! }

    /**
     * clear() empties this list in place rather than assigning a new one.
     */
    var documentTypeList by LazyProperty { TicketInfoDataSource().getDocumentTypeList() }

    var departureRouteList by LazyProperty { TicketInfoDataSource().getDepartureRoutes() }

    val routeProvider: DestinationDao
        get() = routeProviderLazy.value

    /**
     * The DAO is resolved through the Hilt entry point on first access and reused afterwards.
     */
    private val routeProviderLazy = lazy {
        dagger.hilt.android.EntryPointAccessors.fromApplication(
            AppContextProvider.getInstance(),
            DaoProvider2::class.java
        ).getDao()
    }

    private fun syncDataSource() {
        TicketInfoDataSource().let {
            it.saveTicketInfo(ticketInfo)
            it.saveEasyPnrInfo(easyPnrInfo)
            it.saveDocumentTypeList(documentTypeList)
            it.saveDepartureRoutes(departureRouteList)
        }
    }

    /**
     * This replaces only the in-memory value; it is persisted the next time syncDataSource runs.
     */
    override fun save(selection: BundleSelection) {
        ticketInfo = selection
    }

    override fun load(): BundleSelection = ticketInfo

    override fun clear() {
        // Persisted data is wiped first, then each in-memory value is reset.
        TicketInfoDataSource().clearTicketData()
        ticketInfo = BundleSelection(reissue = false)
        easyPnrInfo = EasyPnrInfo()
        documentTypeList.clear()
        departureRouteList = listOf()
    }

    internal fun applyAvailability(availabilityResponse: AvailabilityResponse) {
        // New routes go in front and old ones are kept without removing duplicates: existing [A]
        // plus response [B, C] gives [B, C, A].
        departureRouteList = (availabilityResponse.departureRouteList.map { Route(it) } + departureRouteList)

        ticketInfo.let {
            // Leaving early skips only the flight and bundle refresh; the price reset and trigger
            // below still run.
            if (it.isDepartureEmpty) {
                return@let
            }

            // Replace the selected flights with their refreshed counterparts by segment id
            it.departureFlight?.let { pgsFlight ->
                for (dailyFlight in availabilityResponse.departureRouteList.first().dailyFlightList) {
                    dailyFlight.flightList?.firstOrNull { item -> item.segmentId == pgsFlight.segmentId }?.let { flight ->
                        it.departureFlight = PgsFlight(flight)
                    }
                }
            }

            // The bundle is chosen again by id from the refreshed flight's fare. If that id is
            // gone, the old bundle stays selected.
            it.departureBundle?.let { bundle ->
                it.departureFlight?.fare?.bundleList?.firstOrNull { item -> item.bundleId == bundle.bundleId }?.let { bundle ->
                    it.selectDepartureBundle(bundle.bundleId)
                }
            }

            it.returnFlight?.let { flight ->
                for (dailyFlight in availabilityResponse.returnRoute?.dailyFlightList ?: arrayListOf()) {
                    dailyFlight.flightList?.firstOrNull { item -> item.segmentId == flight.segmentId }?.let { flight ->
                        it.returnFlight = PgsFlight(flight)
                    }
                }
            }

            it.returnBundle?.let { bundle ->
                it.returnFlight?.fare?.bundleList?.firstOrNull { item -> item.bundleId == bundle.bundleId }?.let { bundle ->
                    it.selectReturnBundle(bundle.bundleId)
                }
            }
        }

        // Runs after all selections are refreshed, so listeners see the finished state.
        ticketInfo.priceBreakdown = FareAmount(ticketInfo.sessionId)
        trigger.onNext(ShareInfoAction.TRIGGER)
    }

    internal fun applyEasyPnrFilter(easyPnrAvailabilityResponse: AvailabilityResponse) {
        // Adds up the vellaLix fare of every daily flight whose date equals the selected departure
        // or return date. [0] throws on an empty route list.
        var priceBreakdown = FareAmount()

        ticketInfo.fareOptions.let {
            easyPnrAvailabilityResponse.departureRouteList[0].dailyFlightList
                .filter { flight -> flight.date.toDate() == it.departureDate }
                .forEach { flight -> priceBreakdown = priceBreakdown.add2(FareAmount(flight.vellaLix)) }

            it.returnDate?.let { date ->
                easyPnrAvailabilityResponse.returnRoute?.dailyFlightList
                    ?.filter { flight -> flight.date.toDate() == date }
                    ?.forEach { flight -> priceBreakdown = priceBreakdown.add2(FareAmount(flight.vellaLix)) }
            }
        }

        // With no matching dates this is an empty FareAmount(), which overwrites any earlier
        // price.
        ticketInfo.selectedPrice = priceBreakdown
    }

    fun selectFirstDeparture() {
        ticketInfo.apply {
            // This acts only when no bundle is chosen yet. first() throws if the fare has an
            // empty bundle list.
            if (departureBundle == null) {
                selectDepartureBundle(departureFlight?.fare?.bundleList?.first()?.bundleId)
            }
        }
    }

    fun hasItems(): Boolean {
        ticketInfo.let {
            // A selection with zero passengers counts as empty.
            return it.fareOptions.passengerCount.getTotalCount() > 0
        }
    }

    // Only routes starting at ECN are looked up; all others are treated as not enabled
    fun isPortPairEnabled(portCodeToFindArrivalList: String?, portCodeToSearchArrivalList: String?): Boolean {
        // For an ECN origin, the result is the eligibleSoldierStudent flag of the destination port
        // among ECN's city ports. A missing port gives null, which goes through orFalse.
        val enabled = if ("ECN" == portCodeToFindArrivalList) {
            val ports = routeProvider.getCityPorts(portCodeToFindArrivalList)
            val splitLocation = ports.firstOrNull { it.portCode == portCodeToSearchArrivalList }
            splitLocation?.eligibleSoldierStudent.orFalse()
        } else {
            false
        }
        return enabled
    }

    fun isRouteEnabled(): Boolean {
        // One-way trips check only departure→return; round trips also check the reverse pair.
        return if (ticketInfo.fareOptions.roundTrip) {
            checkBothRoutes()
        } else {
            checkOutboundRoute()
        }
    }

    fun checkOutboundRoute(): Boolean {
        return isPortPairEnabled(
            ticketInfo.fareOptions.departurePort?.portCode,
            ticketInfo.fareOptions.returnPort?.portCode
        )
    }

    fun checkBothRoutes(): Boolean {
        val routeCheck = isPortPairEnabled(
            ticketInfo.fareOptions.departurePort?.portCode,
            ticketInfo.fareOptions.returnPort?.portCode
        )
        // The pair is reversed so a round trip whose return port is ECN can still pass: departure
        // X with return ECN fails the first check but looks up X among ECN's ports here.
        val routeOtherCheck = isPortPairEnabled(
            ticketInfo.fareOptions.returnPort?.portCode,
            ticketInfo.fareOptions.departurePort?.portCode
        )
        return routeCheck || routeOtherCheck
    }
}
