/*
 * Appends one flight's paid ancillary-service items (SSRs with payment status "KK") to a bundle
 * list. Meal, seat, equipment and baggage count distinct keys among SSRs of one type, then emit
 * one bundle per distinct selectedSsrCode. Flex and IFE count SSRs with a fixed code, then emit
 * one bundle per matching SSR of the matching type. Every entry point returns before building
 * anything when its count is not positive, and all items from one call carry that same count as
 * quantity. Each item bundle starts from commonParams.buildItemBundle(flight), and then id, name
 * and category are stamped on it.
 */
package analytics.flight

import android.os.Bundle
import app.model3.PgsFlight as Flight
import app.model3.PgsSsr as Ssr
import app.model3.SsrType2 as SsrType
import app.util4.isPositive
import app.util4.orZero

internal fun MutableList<Bundle>.addMealItems(
    flight: Flight,
    commonParams: CommonBundleParams
) {
    // Meal quantity counts distinct ssrCode values, e.g. paid meals coded A, A, B give 2. The
    // items below are deduplicated by selectedSsrCode instead.
    val quantity = flight.countSsrGroups(SsrType.MEAL, { it.ssrCode })
    // Returns before building any bundle when ssrInfo is null or no SSR of this type has status
    // KK.
    if (!quantity.isPositive()) return
    addSsrGroupItems(flight, SsrType.MEAL, commonParams, "Yemek", quantity, {
        it.ssrCode
    }, {
        it.ssrName?.label.orEmpty()
    })
}

internal fun MutableList<Bundle>.addFlexItems(
    flight: Flight,
    commonParams: CommonBundleParams
) {
    // The count matches the code across all SSR types, but ssrBundlesByCode also requires type
    // FLEX. A positive count with no FLEX-typed SSR therefore adds no item.
    val quantity = flight.countSsrByCode("FLEX")
    if (!quantity.isPositive()) return
    addSsrItems(
        flight = flight,
        ssrTypeForFilter = SsrType.FLEX,
        ssrCodeFilter = "FLEX",
        commonParams = commonParams,
        categoryName = "Acme Flex",
        itemName = "FLEX",
        quantity = quantity
    )
}

internal fun MutableList<Bundle>.addSeatItems(
    flight: Flight,
    commonParams: CommonBundleParams
) {
    // Seats are counted by selectedSsrCode, e.g. 12A, 12A, 14C give 2. SSRs with a null selected
    // code together form one group.
    val quantity = flight.countSsrGroups(SsrType.SEAT, { it.selectedSsrCode })
    if (!quantity.isPositive()) return
    addSsrGroupItems(
        flight = flight,
        ssrType = SsrType.SEAT,
        commonParams = commonParams,
        categoryName = "Koltuk",
        quantity = quantity,
        itemIdSelector = { it.ssrCode },
        itemNameSelector = { it.seatSellCodeLabel?.label.orEmpty() }
    )
}

internal fun MutableList<Bundle>.addEquipmentItems(
    flight: Flight,
    commonParams: CommonBundleParams
) {
    val quantity = flight.countSsrGroups(SsrType.EQUIPMENT, { it.ssrCode })
    if (!quantity.isPositive()) return
    addSsrGroupItems(
        flight = flight,
        ssrType = SsrType.EQUIPMENT,
        commonParams = commonParams,
        categoryName = "Spor / Müzik Ekipmanları",
        quantity = quantity,
        itemIdSelector = { it.ssrCode },
        itemNameSelector = { it.ssrName?.label.orEmpty() }
    )
}

internal fun MutableList<Bundle>.addBaggageItems(
    flight: Flight,
    commonParams: CommonBundleParams
) {
    // Baggage is counted by its selected code and uses that same code as the item name, empty when
    // null.
    val quantity = flight.countSsrGroups(SsrType.BAGGAGE, { it.selectedSsrCode })
    if (!quantity.isPositive()) return
    addSsrGroupItems(
        flight = flight,
        ssrType = SsrType.BAGGAGE,
        commonParams = commonParams,
        categoryName = "Bagaj",
        quantity = quantity,
        itemIdSelector = { it.ssrCode },
        itemNameSelector = { it.selectedSsrCode.orEmpty() }
    )
}

internal fun MutableList<Bundle>.addIfeItems(
    flight: Flight,
    commonParams: CommonBundleParams
) {
    // IFE is recognised by the code PDIE, and the bundles are built from SSRs of type IFE carrying
    // that code.
    val quantity = flight.countSsrByCode("PDIE")
    if (!quantity.isPositive()) return
    addSsrItems(
        flight = flight,
        ssrTypeForFilter = SsrType.IFE,
        ssrCodeFilter = "PDIE",
        commonParams = commonParams,
        categoryName = "Uçak İçi Eğlence",
        itemName = "IFE",
        quantity = quantity
    )
}

private fun MutableList<Bundle>.addSsrItems(
    flight: Flight,
    ssrTypeForFilter: SsrType,
    ssrCodeFilter: String,
    commonParams: CommonBundleParams,
    categoryName: String,
    itemName: String,
    quantity: Int
) {
    // Each matching paid SSR becomes its own item, so two paid FLEX SSRs give two items, each with
    // quantity 2.
    ssrBundlesByCode(flight, ssrTypeForFilter, ssrCodeFilter, commonParams).forEach { (item, bundle) ->
        bundle.putString("item_id", item.ssrCode)
        bundle.putString("item_name", itemName)
        bundle.putString("item_category", categoryName)
        bundle.putInt("quantity", quantity)
        add(bundle)
    }
}

private fun MutableList<Bundle>.addSsrGroupItems(
    flight: Flight,
    ssrType: SsrType,
    commonParams: CommonBundleParams,
    categoryName: String,
    quantity: Int,
    itemIdSelector: (Ssr) -> String?,
    itemNameSelector: (Ssr) -> String,
) {
    // The first paid SSR seen for each selectedSsrCode supplies the item's id and name. An id
    // selector returning null stores a null item_id.
    ssrBundlesByType(flight, ssrType, commonParams).forEach { (item, bundle) ->
        bundle.putString("item_id", itemIdSelector(item))
        bundle.putString("item_name", itemNameSelector(item))
        bundle.putString("item_category", categoryName)
        bundle.putInt("quantity", quantity)
        add(bundle)
    }
}

// Number of SSRs of any type with the given code and payment status.
internal fun Flight.countSsrByCode(
    ssrCode: String,
    paymentStatus: String = "KK"
): Int = ssrInfo?.ssrGroupList?.asSequence()
    ?.flatMap { group ->
        group.ssrList.asSequence().filter { it.ssrPaymentStatus == paymentStatus && it.ssrCode == ssrCode }
    }
    ?.toList()
    ?.size
    .orZero()

// Number of distinct keys among the SSRs of the given type with the given payment status.
internal fun Flight.countSsrGroups(
    ssrType: SsrType,
    groupBySelector: (Ssr) -> String?,
    paymentStatus: String = "KK"
): Int = ssrInfo?.ssrGroupList?.asSequence()
    ?.filter { it.ssrType == ssrType }
    ?.flatMap { group -> group.ssrList.asSequence().filter { it.ssrPaymentStatus == paymentStatus } }
    ?.groupBy(groupBySelector)
    ?.size
    .orZero()

/**
 * Unlike countSsrByCode, this also filters by SSR type, and the status is fixed to "KK". The lazy
 * sequence calls buildItemBundle once per matched SSR, when toList runs. A null ssrInfo or group
 * list yields an empty list.
 */
private fun ssrBundlesByCode(
    flight: Flight,
    ssrType: SsrType,
    ssrCode: String,
    commonParams: CommonBundleParams
): List<Pair<Ssr, Bundle>> = flight.ssrInfo?.ssrGroupList?.asSequence()
    ?.filter { it.ssrType == ssrType }
    ?.flatMap { group ->
        group.ssrList.asSequence().filter { it.ssrPaymentStatus == "KK" && it.ssrCode == ssrCode }
    }
    ?.map { item -> item to commonParams.buildItemBundle(flight) }
    ?.toList()
    .orEmpty()

// One item per distinct selected SSR code.
private fun ssrBundlesByType(
    flight: Flight,
    ssrType: SsrType,
    commonParams: CommonBundleParams
): List<Pair<Ssr, Bundle>> = flight.ssrInfo?.ssrGroupList?.asSequence()
    ?.filter { it.ssrType == ssrType }
    ?.flatMap { group -> group.ssrList.asSequence().filter { it.ssrPaymentStatus == "KK" } }
    ?.distinctBy { it.selectedSsrCode }
    ?.map { item -> item to commonParams.buildItemBundle(flight) }
    ?.toList()
    .orEmpty()
