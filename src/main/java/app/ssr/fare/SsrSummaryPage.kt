/*
 * Builds the check-in extras summary: a route card, then seat, meal, baggage and IFE sections with
 * one row per passenger, then a row for every other SSR fare on the reservation. Selecting a
 * currency re-requests reservation details. The response arrives through an EventBus subscription,
 * is stored in ReservationInfoProvider, and triggers updateContentState and the update-completed
 * signal. Section totals come from the reservation's SSR fare list, while passenger rows read cart
 * items not marked REMOVE, plus reservation data for seats and IFE.
 */
package app.ssr.fare

import api.dto.ReservationDetailsResponse
import app.booking.model.StringPair
import app.checkin.CheckinSsrManager
import app.checkin2.CheckinSummarySsrInfoUIModel
import currency2.CurrencyHelper
import app.localization.LocalizedStrings
import app.model3.FareAmount
import app.model3.Passenger
import app.model3.PgsReservationDetails
import app.model3.SsrType2
import app.network3.RetrofitProvider
import app.reservation.ReservationInfoProvider
import app.util4.BooleanUtils
import animation.withHyphenPlaceholder
import cart.SsrCartManager
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.ui.checkin.summary.adapter.SummaryItem
import com.lorberix.mea.pegasus.ui.model.SSRCartItem
import com.renbefen.pegasus.R
import org.greenrobot.eventbus.Subscribe

class SsrSummaryPage : BaseSummaryPresenter() {
    override fun onSelectionChanged() {
        fetchPnrDetails()
    }

    /**
     * Builds the request body, then runs the details call with its loading flag set. An error
     * while building the body restores the previous currency and dismisses the loading screen.
     */
    private fun fetchPnrDetails() {
        addDisposable(ReservationInfoProvider.buildDetailsRequest().p(ra0.a_2.a()).subscribe({ requestBody ->
            executeRequest(RetrofitProvider.getApi<PnrSearchApi>().getReservationDetails(requestBody), showLoading = true)
        }, {
            clearState()
            loadingScreenDisplayer.dismiss()
        }))
    }

    /**
     * Without a flight in checkinInfo the route card cannot be built, so progress is shown
     * instead.
     */
    override fun updateContentState() {
        if (CheckinSsrManager.checkinInfo.flight != null) {
            showItems()
        } else {
            showProgress()
        }
    }

    override fun buildItems(): List<Any> {
        val items = ArrayList<Any>()
        items.add(createRouteCard())
        items.add(createSeatSection())
        items.add(createMealSection())
        items.add(createBaggageSection())
        items.add(createIfeSection())
        items.addAll(buildOtherSsrItems())
        return items
    }

    /**
     * The flight is required by the non-null assertion, which the updateContentState check
     * protects; missing port names or codes become empty strings.
     */
    fun createRouteCard(): SummaryItem.Flight {
        val flightInfo = CheckinSsrManager.checkinInfo.flight!!
        return SummaryItem.Flight(
                titleFromName = flightInfo.departureLocation?.portName ?: "",
                titleFromCode = flightInfo.departureLocation?.portCode ?: "",
                titleToName = flightInfo.arrivalLocation?.portName ?: "",
                titleToCode = flightInfo.arrivalLocation?.portCode ?: ""
        )
    }

    /**
     * Each section pairs a localized title with the summed amount for that SSR type, and maps
     * every passenger to one name and value row.
     */
    fun createSeatSection(): CheckinSummarySsrInfoUIModel {
        val label = LocalizedStrings.resolveString(SsrAmountHelper.getTitleKey(SsrType2.SEAT))
        val amount = getSsrDefinition(SsrType2.SEAT)
        val passengers = CheckinSsrManager.checkinInfo.passengers
        val seatItems = passengers.mapTo(ArrayList<StringPair>()) { createSeatItem(it, CheckinSsrManager.bookingCurrency) }
        return CheckinSummarySsrInfoUIModel(label, amount.label, seatItems)
    }

    fun createMealSection(): CheckinSummarySsrInfoUIModel {
        val label = LocalizedStrings.resolveString(SsrAmountHelper.getTitleKey(SsrType2.MEAL))
        val amount = getSsrDefinition(SsrType2.MEAL)
        val passengers = CheckinSsrManager.checkinInfo.passengers
        val mealItems = passengers.mapTo(ArrayList<StringPair>()) { createMealItem(it, CheckinSsrManager.bookingCurrency) }
        return CheckinSummarySsrInfoUIModel(label, amount.label, mealItems)
    }

    fun createBaggageSection(): CheckinSummarySsrInfoUIModel {
        val label = LocalizedStrings.resolveString(SsrAmountHelper.getTitleKey(SsrType2.BAGGAGE))
        val amount = getSsrDefinition(SsrType2.BAGGAGE)
        val passengers = CheckinSsrManager.checkinInfo.passengers
        val baggageItems = passengers.mapTo(ArrayList<StringPair>()) { createBaggageItem(it, CheckinSsrManager.bookingCurrency) }
        return CheckinSummarySsrInfoUIModel(label, amount.label, baggageItems)
    }

    fun createIfeSection(): CheckinSummarySsrInfoUIModel {
        val label = LocalizedStrings.resolveString(SsrAmountHelper.getTitleKey(SsrType2.IFE))
        val amount = getSsrDefinition(SsrType2.IFE)
        val passengers = CheckinSsrManager.checkinInfo.passengers
        val ifeItems = passengers.mapTo(ArrayList<StringPair>()) { createIfeItem(it, CheckinSsrManager.bookingCurrency) }
        return CheckinSummarySsrInfoUIModel(label, amount.label, ifeItems)
    }

    /**
     * A null fare list is treated as empty, and a null result from calculateSsrAmount falls back
     * to a default FareAmount so the section still has a label to show.
     */
    fun getSsrDefinition(ssrType: SsrType2): FareAmount {
        var currentFares = ReservationInfoProvider.getReservationInfo().ssrFareList
        val fares = (currentFares ?: emptyList()).toMutableList()
        return SsrAmountHelper.calculateSsrAmount(ssrType, SsrAmountHelper.filterSsrFares(ssrType, fares)) ?: FareAmount()
    }

    /**
     * Value precedence: a matching seat in the cart not marked REMOVE shows its code. Otherwise, a
     * restricted reservation seat shows the seat from check-in data, or a dash. Otherwise a dash.
     */
    fun createSeatItem(passenger: Passenger?, segmentId: String?): StringPair {
        val assignedSeat = SsrCartManager.filterCartCopiesByType(SsrType2.SEAT) {
            it.passengerId == passenger?.passengerId && it.segmentId == segmentId && it.status != SSRCartItem.Status.REMOVE
        }.firstOrNull()

        return if (assignedSeat != null) {
            StringPair(
                passenger?.name.withHyphenPlaceholder(),
                assignedSeat.code
            )
        } else if (isSeatRestricted(passenger, segmentId ?: "")) {
            StringPair(
                passenger?.name.withHyphenPlaceholder(),
                passenger?.checkinData?.seat ?: "—"
            )
        } else {
            StringPair(passenger?.name.withHyphenPlaceholder(), "—")
        }
    }

    /**
     * True only when the seat SSR's payment status is FR or TK; with no seat SSR the status is
     * null, which is not in the set, so the result is false.
     */
    fun isSeatRestricted(passenger: Passenger?, segmentId: String): Boolean {
        val seatSsr = ReservationInfoProvider.findPassengerSsr(passenger, segmentId, SsrType2.SEAT)
        return seatSsr?.ssrPaymentStatus in setOf("FR", "TK")
    }

    /**
     * Takes the first meal cart item for this passenger and segment that is not being removed, and
     * shows its title or "-" when none matches.
     */
    fun createMealItem(passenger: Passenger?, segmentId: String?): StringPair {
        val mealItem = SsrCartManager.getCartItemsByType(SsrType2.MEAL).find {
            it.passengerId == passenger?.passengerId && it.segmentId == segmentId && it.status != SSRCartItem.Status.REMOVE
        }
        return StringPair(passenger?.name.withHyphenPlaceholder(), mealItem?.title ?: "-")
    }

    fun createBaggageItem(passenger: Passenger?, segmentId: String?): StringPair {
        val baggageItem = SsrCartManager.getCartItemsByType(SsrType2.BAGGAGE).find {
            it.passengerId == passenger?.passengerId && it.segmentId == segmentId && it.status != SSRCartItem.Status.REMOVE
        }
        // A cart item with code 20 is shown as "+20 kg"; no item gives "-".
        val baggageText = if (baggageItem != null) "+${baggageItem.code} kg" else "-"
        return StringPair(passenger?.name.withHyphenPlaceholder(), baggageText)
    }

    fun createIfeItem(passenger: Passenger?, segmentId: String?): StringPair {
        val ifeItem = SsrCartManager.getCartItemsByType(SsrType2.IFE).find {
            it.passengerId == passenger?.passengerId && it.segmentId == segmentId && it.status != SSRCartItem.Status.REMOVE
        }
        // An IFE already on the reservation takes precedence over a cart item, so such a passenger
        // shows the added-before label even if the cart also holds one. Null ids are looked up as
        // empty strings.
        val stateText = when {
            ReservationInfoProvider.findSsrForPassenger(passenger?.passengerId ?: "", segmentId ?: "", SsrType2.IFE) != null ->
                LocalizedStrings.getString(R.string.general_addedBefore_label)
            ifeItem != null -> LocalizedStrings.getString(R.string.general_exist_label)
            else -> LocalizedStrings.getString(R.string.general_notExists_label)
        }
        return StringPair(passenger?.name.withHyphenPlaceholder(), stateText)
    }

    /**
     * Keeps only fares whose code matches none of the seat, baggage, meal or IFE codes; a null
     * fare list yields no rows.
     */
    private fun buildOtherSsrItems(): List<FlightSurchargesUIModel> {
        val otherSsrs = ReservationInfoProvider.getReservationInfo().ssrFareList?.filterNot {
            BooleanUtils.anyTrue(
                it.code == SsrAmountHelper.getSsrCode(SsrType2.SEAT),
                it.code == SsrAmountHelper.getSsrCode(SsrType2.BAGGAGE),
                it.code == SsrAmountHelper.getSsrCode(SsrType2.MEAL),
                it.code == SsrAmountHelper.getSsrCode(SsrType2.IFE),
            )
        }

        return otherSsrs?.mapTo(ArrayList<FlightSurchargesUIModel>()) { FlightSurchargesUIModel(fare = it) } ?: emptyList()
    }

    /**
     * Runs when EventBus delivers a ReservationDetailsResponse. The details are stored before
     * updateContentState so the rebuilt sections and totals read the new fares.
     */
    @Subscribe
    fun onReservationDetailsResponse(response: ReservationDetailsResponse) {
        loadingScreenDisplayer.dismiss()
        ReservationInfoProvider.applyReservationDetails(PgsReservationDetails(response))
        this.view.hideCurrencySelection()
        updateContentState()
        CurrencyHelper.emitUpdateCompleted()
    }
}
