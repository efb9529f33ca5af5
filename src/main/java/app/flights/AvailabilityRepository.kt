/*
 * Fetches flight availability for the stored ticket search, caches the response, and turns its
 * daily flight lists into padded calendar day lists kept in DailyFlightStore. requestAvailability
 * builds search criteria from TicketInfoStore, AppSettings and SsrFlowManager and cancels the
 * previous call. On success it stores the body, applies the disabled-flight state, builds or
 * merges the day lists, refreshes the flight tags and only then hands the result on. Two cached
 * responses exist, and AppSettings.isAlternateEnabled picks between them in both setResult and
 * currentResult, so flipping that flag changes which response every method reads.
 */
package app.flights

import api.dto.AvailabilityResponse
import api.dto.AvailabilitySearchCriteria
import api.dto.DailyFlight
import api.dto.FlightSearch
import api.dto.FlightTagApi
import api.dto.TranslatableString
import app.analytics10.FacebookEventLogger
import callback.ThrowableInfo
import app.model3.FlightTag
import app.model3.TranslatableString as TranslatableStringModel
import app.network3.ErrorHandlingCallback
import app.network3.NetworkException
import app.network3.RetrofitProvider
import app.network3.ServiceError2
import app.reservation.SsrFlowManager
import app.settings.AppSettings
import app.ticket.TicketSession
import app.util4.BooleanUtils
import app.util4.DateFormatter
import availability2.AvailabilityDateUIModel
import com.lorberix.mea.pegasus.api.AvailabilityApi
import java.time.LocalDate
import java.util.LinkedList
import java.util.Stack
import lb0.c_2
import oa0.l_2
import retrofit2.Call
import retrofit2.Response
import ticketinfo.presenter.TicketInfoStore

class AvailabilityRepository {

    /**
     * requestAvailability pops one call before pushing its own, so on its own it leaves at most
     * one call here.
     */
    internal val pendingCalls = Stack<Call<AvailabilityResponse>>()

    /**
     * Cancelled calls reach onFailure with isCanceled set, so cancelling here reports no error to
     * callers.
     */
    fun cancelPendingCalls() {
        while (!pendingCalls.isEmpty()) {
            pendingCalls.pop().cancel()
        }
    }

    /**
     * A null entry for the active mode makes getAvailability go to the network instead of reusing
     * a response.
     */
    internal var standardResult: AvailabilityResponse? = null
    internal var altResult: AvailabilityResponse? = null

    /**
     * Clears both modes, so the next getAvailability requests again whichever mode is active.
     */
    fun clearResults() {
        altResult = null
        standardResult = null
    }

    fun buildCalendar() {
        // Reads only the first departure route, so a non-null departureRouteList is expected to
        // hold at least one route.
        val availabilityResult = currentResult()

        val outFlights = availabilityResult?.departureRouteList?.get(0)?.dailyFlightList
        val inFlights = availabilityResult?.returnRoute?.dailyFlightList

        val departureItems = outFlights?.map { AvailabilityDateUIModel(it) }.orEmpty()
        val returnItems = inFlights?.map { AvailabilityDateUIModel(it) }.orEmpty()

        val departureList = LinkedList<AvailabilityDateUIModel>()
        departureList.addAll(departureItems)
        val returnList = LinkedList<AvailabilityDateUIModel>()
        returnList.addAll(returnItems)

        // Pad both lists with placeholder days around the received ones
        for (i in 0 until 6) {

            val first = departureList.firstOrNull()?.date
            val last = departureList.lastOrNull()?.date

            if (first != null && first.isAfter(LocalDate.now())) {
                departureList.addFirst(AvailabilityDateUIModel(DateFormatter.previousDay(first)))
            }

            if (last != null) {
                departureList.addLast(AvailabilityDateUIModel(DateFormatter.nextDay(last)))
            }

            // Skips only the return padding, so departure days are still padded on every pass.
            if (returnList.isEmpty()) continue
            if (returnList.first()!!.date.isAfter(LocalDate.now())) {
                returnList.first()?.let {
                    returnList.addFirst(AvailabilityDateUIModel(DateFormatter.previousDay(it.date)))
                }
            }

            returnList.last()?.let {
                returnList.addLast(AvailabilityDateUIModel(DateFormatter.nextDay(it.date)))
            }
        }

        // Replaces the shared lists wholesale, dropping any earlier days and merges.
        DailyFlightStore.departureFlights = departureList
        DailyFlightStore.returnFlights = returnList
    }

    /**
     * Always hits the network, unlike getAvailability, which returns a cached response when one
     * exists.
     */
    internal fun fetchAvailability(callerId: Int, clearOnSuccess: Boolean): l_2<AvailabilityResponse> {
        return requestAvailability(callerId, clearOnSuccess)
    }

    internal fun requestAvailability(callerId: Int, clearOnSuccess: Boolean): l_2<AvailabilityResponse> {
        val subject = c_2.x<AvailabilityResponse>()
        val api = RetrofitProvider.getApi(AvailabilityApi::class)
        val ticket = TicketInfoStore.load()
        val flight = ticket.fareOptions
        val origin = flight.departurePort?.portCode ?: ""
        val dest = flight.returnPort?.portCode ?: ""
        val outDate = flight.currentDepartureDate
        val inDate = flight.currentReturnDate
        val searches = listOf(FlightSearch(dest, origin, outDate, inDate))
        val pax = flight.passengerCount
        val adult = pax.adultCount
        val child = pax.childCount
        val infant = pax.infantCount
        val soldier = pax.soldierCount
        val token = ticket.sessionId
        val fareType = ticket.fareType
        val isFfDiscount = AppSettings.isAlternateEnabled
        val ffPoints = AppSettings.total
        val sessionType = TicketSession.getTicketType()

        // The change type, PNR id and deleted leg id are sent only in SSR steps ten or twelve,
        // otherwise null.
        val changeType = if (SsrFlowManager.isStepTen() || SsrFlowManager.isStepTwelve()) sessionType else null
        val changePnr = SsrFlowManager.getReservationInfo().pnrInfo?.pnrId ?: ""
        val inPnrId = if (SsrFlowManager.isStepTen() || SsrFlowManager.isStepTwelve()) changePnr else null
        val firstSelectableFlightId = SsrFlowManager.findFirstSelectableFlightId2()
        val deletedLegId = if (SsrFlowManager.isStepTen() || SsrFlowManager.isStepTwelve()) firstSelectableFlightId else null
        val affiliateModel = flight.affiliate?.toAffiliateModel()

        val criteria = AvailabilitySearchCriteria(
            searches,
            1,
            adult,
            child,
            infant,
            soldier,
            token,
            fareType,
            isFfDiscount,
            false,
            affiliateModel,
            ffPoints,
            changeType,
            inPnrId,
            deletedLegId
        )
        val call = api.searchAvailability(criteria)
        // Cancelling the older call keeps a stale response from overwriting the store after a
        // newer search.
        if (!pendingCalls.isEmpty()) {
            pendingCalls.pop().cancel()
        }
        pendingCalls.push(call)
        call.enqueue(
            object : ErrorHandlingCallback<AvailabilityResponse>(callerId, false) {
                override fun onSuccess(call: Call<AvailabilityResponse>, response: Response<AvailabilityResponse>) {
                    // The calendar rebuild further down runs only when departureFlights is empty.
                    if (clearOnSuccess) {
                        DailyFlightStore.clearAll()
                    }
                    // Stored first because the disabled state, the list building and the tag
                    // refresh all read currentResult().
                    setResult(response.body())
                    val disableFlights = currentResult()?.disableFlights
                    val showDialog = BooleanUtils.isTrue(disableFlights)
                    val reason = currentResult()?.disableFlightReason
                    applyDisabled(showDialog, reason)
                    // An empty departure list is treated as a first load and gets a fresh padded
                    // calendar. Otherwise the new days are merged into the lists already shown.
                    if (DailyFlightStore.departureFlights.isEmpty()) {
                        buildCalendar()
                    } else {
                        updateLists()
                    }
                    updateFares()
                    // Emitted only after the store is updated, so observers see the new lists and
                    // tags.
                    subject.onSuccess(currentResult()!!)
                    val body = response.body()
                    if (body != null) {
                        TicketInfoStore.applyEasyPnrFilter(body)
                        FacebookEventLogger.logSearch()
                    }
                }

                override fun onFailure2(call: Call<AvailabilityResponse>, serviceError: ServiceError2) {
                    // A service error clears the disabled state so the store keeps no stale dialog
                    // reason.
                    subject.onError(NetworkException(serviceError))
                    applyDisabled(false, null)
                }

                override fun onFailure(call: Call<AvailabilityResponse>, t: Throwable) {
                    super.onFailure(call, t)
                    // Cancellation by a newer request or by cancelPendingCalls is not reported as
                    // an error.
                    if (!call.isCanceled) {
                        subject.onError(NetworkException(ServiceError2(null, "", ThrowableInfo(null, t, null))))
                        applyDisabled(false, null)
                    }
                }
            }
        )
        return subject
    }

    internal fun currentResult(): AvailabilityResponse? {
        // Must choose the same field as setResult, or responses would be written to one mode and
        // read from the other.
        return if (AppSettings.isAlternateEnabled) altResult else standardResult
    }

    internal fun getAvailability(callerId: Int, clearOnSuccess: Boolean): l_2<AvailabilityResponse> {
        return if (currentResult() != null) {
            // The disabled state is applied again because the store may have been changed since
            // the response was cached.
            updateDisabledState()
            l_2.n(currentResult()!!)
        } else {
            requestAvailability(callerId, clearOnSuccess)
        }
    }

    // Replaces days with received flights and re-dates the days before and after the received range
    fun mergeDayLists(current: List<AvailabilityDateUIModel>, networkList: List<DailyFlight>): LinkedList<AvailabilityDateUIModel> {
        // Example: current days 1 to 9 and received days 4 to 6 give start index 3 and end index
        // 5. Days 4 to 6 become new models, and indices 6 to 8 and 2 to 0 are re-dated 7 to 9 and
        // 3 to 1 and reset. The kept objects are the caller's own models, changed in place.
        val wrapped = current.map { day ->
            networkList.find { it.date == day.date }
                ?.let { AvailabilityDateUIModel(it) } ?: day
        }.toMutableList()
        val network = networkList.map { AvailabilityDateUIModel(it) }
        // If a received end date is not among the current days, its index is -1 and the days on
        // that side are left as they are.
        var startIndex = wrapped.indexOfFirst { network.isNotEmpty() && network.first().date == it.date }
        var endIndex = wrapped.indexOfFirst { network.isNotEmpty() && network.last().date == it.date }
        if (endIndex != -1) {
            var prev = wrapped[endIndex]
            for (j in (endIndex + 1) until wrapped.size) {
                val element = wrapped[j]
                element.date = DateFormatter.nextDay(prev.date)
                element.reset()
                // Only the copy's date is read on the next step.
                prev = element.copy()
            }
        }
        if (startIndex != -1) {
            var next = wrapped[startIndex]
            for (j in (startIndex - 1) downTo 0) {
                val element = wrapped[j]
                element.date = DateFormatter.previousDay(next.date)
                element.reset()
                next = element.copy()
            }
        }
        return LinkedList(wrapped)
    }

    /**
     * Pads the received return days by up to six days on each side. Days are prepended while the
     * first day is after today and appended while the last day is before departure date plus six.
     * Example: departure is day 10 and days 12 to 13 arrive, so 14 to 16 are appended. The
     * departure date must be non-null.
     */
    fun buildReturnDays(returnDailyFlightList: List<DailyFlight>): LinkedList<AvailabilityDateUIModel> {
        val out = LinkedList<AvailabilityDateUIModel>()
        out.addAll(returnDailyFlightList.map { AvailabilityDateUIModel(it) })
        val ticket = TicketInfoStore.load()
        val depDate = DateFormatter.toLocalDate(ticket.fareOptions.departureDate!!)
        val rangeEnd = depDate.plusDays(6L)
        for (i in 0 until 6) {
            // An empty input stays empty, because there is no day to pad from.
            if (out.isEmpty()) continue
            if (out.first().date.isAfter(LocalDate.now())) {
                out.first()?.let {
                    out.addFirst(AvailabilityDateUIModel(DateFormatter.previousDay(it.date)))
                }
            }
            if (rangeEnd.isAfter(out.last().date)) {
                out.last()?.let {
                    out.addLast(AvailabilityDateUIModel(DateFormatter.nextDay(it.date)))
                }
            }
        }
        return out
    }

    internal fun setResult(value: AvailabilityResponse?) {
        // Must mirror currentResult so each mode keeps its own cached response.
        if (AppSettings.isAlternateEnabled) {
            altResult = value
        } else {
            standardResult = value
        }
    }

    /**
     * Merges the departure days and then either rebuilds or merges the return days.
     */
    fun updateLists() {
        val availabilityResult = currentResult()
        val outFlights = availabilityResult?.departureRouteList?.get(0)?.dailyFlightList ?: emptyList()
        val inFlights = availabilityResult?.returnRoute?.dailyFlightList ?: emptyList()

        val updatedDepartures = mergeDayLists(DailyFlightStore.departureFlights, outFlights)
        DailyFlightStore.departureFlights = updatedDepartures

        val departureDateTime = TicketInfoStore.load().fareOptions.departureDate
        // Without a departure date the return list keeps its old days, and only the departures are
        // updated.
        if (departureDateTime == null) return

        // currentDepartureDate must be non-null whenever departureDate is set.
        val ticketDepDate = TicketInfoStore.load().fareOptions.currentDepartureDate!!
        val cached = DateFormatter.toLocalDate(departureDateTime)
        // True only when the current departure date is later than departureDate, and then the
        // return days are rebuilt rather than merged.
        val sameDay = ticketDepDate > cached
        if (sameDay) {
            val replaced = buildReturnDays(inFlights)
            DailyFlightStore.returnFlights = replaced
        } else {
            val updatedReturns = mergeDayLists(DailyFlightStore.returnFlights, inFlights)
            DailyFlightStore.returnFlights = updatedReturns
        }
    }

    fun updateFares() {
        // The listeners are replaced, not added to, so tags from an earlier response never linger.
        DailyFlightStore.listeners.clear()
        val tagApis = mutableListOf<FlightTagApi>()
        currentResult()?.filterTagList?.forEach { tag ->
            tag.flightTagList?.forEach { tagApis.add(it) }
        }
        // Flattens the tags of every filter group, and drops those FlightTag.fromApi maps to null.
        val converted = tagApis.mapNotNull { FlightTag.fromApi(it) }
        DailyFlightStore.listeners.addAll(converted)
    }

    fun updateDisabledState() {
        val showDialog = BooleanUtils.isTrue(currentResult()?.disableFlights)
        applyDisabled(showDialog, currentResult()?.disableFlightReason)
    }

    fun applyDisabled(disabled: Boolean, disableReason: TranslatableString?) {
        // The disabled argument is written to DailyFlightStore.enabled, and the message is null
        // when no reason is given.
        DailyFlightStore.enabled = disabled
        DailyFlightStore.message = disableReason?.let { TranslatableStringModel(it) }
    }
}
