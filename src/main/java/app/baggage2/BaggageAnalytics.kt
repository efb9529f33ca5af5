/*
 * Builds analytics payloads for the baggage selection step and sends them through
 * AnalyticsTracker. Screen events such as popups, tooltips and under-seat bag info use
 * buildBaseParams, which reads route, flight date and the departure bundle key from Analytics and
 * SsrFlowManager each time it is called. Item events wrap a Baggage or a cabin fare in an
 * AncillaryProduct bundle, then stamp it with shared dimensions through addCommonDimensions. These
 * item bundles feed the select_item/view_item pair, add_to_cart and view_item_list.
 */
package app.baggage2

import analytics2.AnalyticsSession
import analytics2.AnalyticsTracker
import analytics3.Analytics
import analytics3.AncillaryProduct
import android.os.Bundle
import app.date.DateFormatType
import app.model3.Baggage
import app.model3.FareAmount
import app.reservation.SsrFlowManager
import app.util4.format
import app.util4.isTrue
import app.util4.putNullableString
import baggage.selection2.BaggageSelectionUIModel
import com.lorberix.mea.pegasus.api.model.CabinBaggageState
import outcome.bundleOf

object BaggageAnalytics {

    /**
     * Recomputed on every read, so it reflects the origin and destination that Analytics holds at
     * that moment, joined by the literal "-_-" separator.
     */
    private val routeKey: String
        get() = "${Analytics.originCode()}-_-${Analytics.destinationCode()}"

    /**
     * Writes the category, direction, route and domestic/international dimensions into the given
     * bundle and returns that same instance, so it can be chained on product.toBundle().
     */
    private fun addCommonDimensions(
        bundle: Bundle,
        isDeparture: Boolean,
        isForCabinBaggage: Boolean = false,
    ): Bundle {
        val isInternational = Analytics.isInternational().isTrue()
        bundle.putNullableString("dimension17", "Baggage")
        bundle.putNullableString(
            "dimension21",
            if (isDeparture) "DEP" else "ARR",
        )
        bundle.putNullableString("dimension75", routeKey)
        bundle.putNullableString(
            "dimension76",
            if (isInternational) "INT" else "DOM",
        )
        // Only cabin-fare items get an explicit quantity of 1; baggage items keep whatever
        // AncillaryProduct.toBundle wrote.
        if (isForCabinBaggage) {
            bundle.putInt("quantity", 1)
        }
        return bundle
    }

    fun buildBaseParams(): Bundle {
        // Always takes the departure flight's bundle key, even for return-leg events. A missing
        // flight, bundle or key becomes an empty string, which the ifEmpty below replaces with a
        // fixed placeholder.
        val bundleKey = SsrFlowManager.reservationInfo
            .departureFlight
            ?.bundleName
            ?.key
            .orEmpty()

        return AnalyticsSession.createBundle().apply {
            putNullableString("flightRoute", routeKey)
            putNullableString("flightDate", Analytics.flightDate()?.format(DateFormatType.ANALYTICS))
            putNullableString(
                "selected_package",
                bundleKey.ifEmpty { "LTE=" },
            )
        }
    }

    private fun buildFareBundle(
        fare: FareAmount,
        isSelectedOptionItem: Boolean,
        isDeparture: Boolean,
    ): Bundle {
        val itemName = if (isSelectedOptionItem) {
            "Cabin-${fare.amount.toDouble()} ${fare.currencyCode.orEmpty()}"
        } else {
            "No cabin"
        }

        // The fare is attached even to the "No cabin" item.
        val item = Baggage(name = itemName, fare = fare)

        val product = AncillaryProduct(
            baggage = item,
            isDeparture = isDeparture,
        )

        return addCommonDimensions(
            bundle = product.toBundle(),
            isDeparture = isDeparture,
            isForCabinBaggage = true,
        )
    }

    private fun buildBaggageBundle(
        baggage: Baggage,
        isDeparture: Boolean,
    ): Bundle {
        val product = AncillaryProduct(
            baggage = baggage,
            isDeparture = isDeparture,
        )

        return addCommonDimensions(
            bundle = product.toBundle(),
            isDeparture = isDeparture,
            isForCabinBaggage = false,
        )
    }

    fun logLimitPopupView() {
        AnalyticsTracker.logEvent(
            eventName = "no_cabin_baggage_limit_popup",
            bundle = buildBaseParams(),
        )
    }

    /**
     * Records which of the two popup buttons was tapped, as one of two fixed button labels.
     */
    fun logLimitPopupClick(isClickedContinue: Boolean) {
        val params = buildBaseParams().apply {
            putNullableString(
                "clickedButton",
                if (isClickedContinue) {
                    "Devam Et"
                } else {
                    "Bagaj Se\u00e7imine Geri D\u00f6n"
                },
            )
        }

        AnalyticsTracker.logEvent(
            eventName = "no_cabin_baggage_limit_popup_click",
            bundle = params,
        )
    }

    fun logNoCabinBaggageLimitInfo() {
        AnalyticsTracker.logEvent(
            eventName = "no_cabin_baggage_limit_info",
            bundle = buildBaseParams(),
        )
    }

    /**
     * View and close send the same payload with type "cabin"; only the event name differs.
     */
    fun logTooltip(isViewEvent: Boolean) {
        val eventName = if (isViewEvent) {
            "tooltip_view"
        } else {
            "tooltip_close"
        }

        val params = buildBaseParams().apply {
            putNullableString("type", "cabin")
        }

        AnalyticsTracker.logEvent(
            eventName = eventName,
            bundle = params,
        )
    }

    /**
     * One fare choice produces both a select_item and a view_item event with the same bundle.
     */
    fun logFareSelected(
        fare: FareAmount,
        isSelectedOptionItem: Boolean,
        isDeparture: Boolean,
    ) {
        logSelectItems(
            buildFareBundle(
                fare = fare,
                isSelectedOptionItem = isSelectedOptionItem,
                isDeparture = isDeparture,
            ),
        )
    }

    fun logBaggageSelected(
        baggage: Baggage,
        isDeparture: Boolean,
    ) {
        logSelectItems(buildBaggageBundle(baggage, isDeparture))
    }

    fun logUnderSeatBagView() {
        AnalyticsTracker.logEvent(
            eventName = "under_seat_bag_info_view",
            bundle = buildBaseParams(),
        )
    }

    fun logUnderSeatBagClick(isExpandedEvent: Boolean) {
        val eventName = if (isExpandedEvent) {
            "under_seat_bag_info_click"
        } else {
            "under_seat_bag_info_close"
        }

        AnalyticsTracker.logEvent(
            eventName = eventName,
            bundle = buildBaseParams(),
        )
    }

    /**
     * Sends a single add_to_cart event with two items for the same leg: the extra baggage first,
     * then the cabin fare built with the given selected/unselected flag.
     */
    fun logAddToCart(
        selectedXBAG: Baggage,
        selectedPDBGFare: FareAmount,
        isSelectedPDBGIsSelectedOption: Boolean,
        isDeparture: Boolean,
    ) {
        val items = listOf(
            buildBaggageBundle(selectedXBAG, isDeparture),
            buildFareBundle(selectedPDBGFare, isSelectedPDBGIsSelectedOption, isDeparture),
        )

        AnalyticsTracker.logEvent(
            "add_to_cart",
            bundleOf(
                "items" to items,
            ),
        )
    }

    /**
     * Logs the one bundle instance under both event names, select_item first and view_item second.
     */
    private fun logSelectItems(bundle: Bundle) {
        listOf("select_item", "view_item").forEach { eventName ->
            AnalyticsTracker.logEvent(eventName, bundle)
        }
    }

    fun logAncillaryListView(model: BaggageSelectionUIModel) {
        // Direction is read once from baggageItemModel, and every item in the list is tagged with
        // it.
        val isDeparture = model.baggageItemModel?.isDeparture.isTrue()

        // Copied into an ArrayList because putParcelableArrayList accepts only an ArrayList, and
        // Bundle is Parcelable.
        val baggageItems = ArrayList(
            model.baggageItemList.map { baggage ->
                buildBaggageBundle(baggage, isDeparture)
            },
        )

        val cabinState = model.baggageItemModel?.cabinBaggageState
        // Cabin fare entries are added only when cabin baggage is AVAILABLE and a PDBG passenger
        // exists. They are always added as a pair from the same fare: the priced cabin item, then
        // "No cabin". For example, 3 baggage options give a list of 5 items.
        if (cabinState == CabinBaggageState.AVAILABLE) {
            model.baggageItemModel?.pdbgPassenger?.let { fare ->
                baggageItems.add(buildFareBundle(fare.fare, isSelectedOptionItem = true, isDeparture = isDeparture))
                baggageItems.add(buildFareBundle(fare.fare, isSelectedOptionItem = false, isDeparture = isDeparture))
            }
        }

        // A plain Bundle is used instead of buildBaseParams, so this event has no route, date or
        // package fields at the top level.
        val params = Bundle().apply {
            putNullableString("item_list_name", "Ancillary")
            putParcelableArrayList("items", baggageItems)
        }

        AnalyticsTracker.logEvent("view_item_list", params)
    }
}
