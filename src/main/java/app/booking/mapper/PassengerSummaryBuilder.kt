/*
 * Builds, for one passenger, a per-segment list of summary rows for booked extras: baggage, seat,
 * meal, equipment, insurance, flex and IFE. buildPassengerSummaries keeps only that passenger's
 * entries from each segment's SSR groups and passes them to buildSsrItems. buildSsrItems calls the
 * add helpers in a fixed order, so rows always appear in that order. Code-matched extras give at
 * most one row each, taken from the first match, while meal and equipment fold all their entries
 * into one combined row. Insurance is read from the reservation's fare details instead of from the
 * segment.
 */
package app.booking.mapper

import com.renbefen.pegasus.R
import app.localization.LocalizedStrings
import app.model3.PgsFlight
import app.model3.PgsReservationDetails
import app.model3.PgsSsr
import app.model3.SsrType2
import app.contact.model.SummaryDetailPassengerFlight as PassengerFlight
import app.contact.model.SummaryDetailPassengerSSRModel as PassengerSsrModel

object PassengerSummaryBuilder {

    /**
     * Returns the first SSR of [targetSSRType] whose code is [targetSSRCode], or null.
     */
    fun List<Pair<SsrType2, List<PgsSsr>>>.findSsrItem(
        targetSSRType: SsrType2,
        targetSSRCode: String,
    ): PgsSsr? {
        // Groups are scanned in list order and groups of another type are skipped. If the type
        // occurs in several groups, a later group is searched only when the earlier ones hold no
        // matching code.
        forEach { (ssrType, ssrList) ->
            if (ssrType != targetSSRType) return@forEach
            val found = ssrList.firstOrNull { ssrItem ->
                ssrItem.ssrCode == targetSSRCode
            }
            // This non-local return leaves the whole function at the first hit, because the
            // forEach lambda is inline.
            if (found != null) return found
        }
        // Reached when no group has the type, none of its entries has the code, or the list is
        // empty.
        return null
    }

    private fun buildItem(ssrItem: PgsSsr, drawableResId: Int): PassengerSsrModel {
        // A non-null paymentLabel wins over label, and the chosen value is used as a localization
        // key.
        val label = ssrItem.paymentLabel ?: ssrItem.label
        // Only the first additional-info entry is shown. A null or empty list gives null
        // additionalInfo.
        return PassengerSsrModel(
            ssrName = LocalizedStrings.getStringForKey(label),
            drawableResId = drawableResId,
            additionalInfo = ssrItem.additionalInfoList?.firstOrNull()?.let { LocalizedStrings.getString(it) }
        )
    }

    private fun buildSingleSsrItem(
        passengerSSRGroups: List<Pair<SsrType2, List<PgsSsr>>>,
        targetSSRType: SsrType2,
        targetSSRCode: String,
        drawableResId: Int
    ): PassengerSsrModel? {
        // A miss returns null, so the caller adds no row.
        val target = passengerSSRGroups.findSsrItem(targetSSRType, targetSSRCode) ?: return null
        return buildItem(target, drawableResId)
    }

    private fun buildGroupedSsrItem(
        passengerSSRGroups: List<Pair<SsrType2, List<PgsSsr>>>,
        ssrType: SsrType2,
        drawableResId: Int,
        multipleItemStringResId: Int
    ): PassengerSsrModel? {
        // Entries from every group of this type are merged, since one type may occur in several
        // groups.
        val allSsrForType = passengerSSRGroups
            .filter { (type, _) -> type == ssrType }
            .flatMap { (_, ssrList) -> ssrList }

        // No entries means nothing was chosen, so no row is built.
        if (allSsrForType.isEmpty()) return null

        // groupBy keeps codes in their first-appearance order, so the joined labels follow that
        // order.
        val groupedBySsrCode = allSsrForType.groupBy { it.ssrCode }

        val labels = groupedBySsrCode.map { (_, group) ->
            val baseLabel = group.firstOrNull()?.ssrName?.label ?: ""
            // For example, two entries with code A and one with code B give "A-label <count text
            // for 2>, B-label".
            if (group.size > 1) {
                "$baseLabel ${LocalizedStrings.getString(multipleItemStringResId, group.size)}"
            } else {
                baseLabel
            }
        }

        val combinedLabel = labels.joinToString(", ")

        return PassengerSsrModel(
            ssrName = combinedLabel,
            drawableResId = drawableResId,
            additionalInfo = ""
        )
    }

    private fun addSsrItem(
        items: MutableList<PassengerSsrModel>,
        passengerSSRGroups: List<Pair<SsrType2, List<PgsSsr>>>,
        ssrType: SsrType2,
        drawableResId: Int,
        multipleItemStringResId: Int
    ) {
        // The row is appended only when the builder returns non-null.
        buildGroupedSsrItem(
            passengerSSRGroups = passengerSSRGroups,
            ssrType = ssrType,
            drawableResId = drawableResId,
            multipleItemStringResId = multipleItemStringResId,
        )?.let(items::add)
    }

    private fun addSsrItemByCode(
        items: MutableList<PassengerSsrModel>,
        passengerSSRGroups: List<Pair<SsrType2, List<PgsSsr>>>,
        targetSSRType: SsrType2,
        targetSSRCode: String,
        drawableResId: Int
    ) {
        buildSingleSsrItem(
            passengerSSRGroups = passengerSSRGroups,
            targetSSRType = targetSSRType,
            targetSSRCode = targetSSRCode,
            drawableResId = drawableResId
        )?.let(items::add)
    }

    private fun addSeatItem(
        items: MutableList<PassengerSsrModel>,
        passengerSSRGroups: List<Pair<SsrType2, List<PgsSsr>>>,
    ) {
        // The seat is found by the fixed code "SEAT" within SEAT groups. If it is absent, no row
        // is added.
        val seatItem = passengerSSRGroups.findSsrItem(SsrType2.SEAT, "SEAT") ?: return
        // The row name is the selected seat code, or empty if that is null. The localized
        // sell-code label is formatted into the additional-info template.
        items.add(
            PassengerSsrModel(
                ssrName = seatItem.selectedSsrCode.orEmpty(),
                drawableResId = R.drawable.v2_ic_detailed_medium_seat,
                additionalInfo = LocalizedStrings.getString(
                    R.string.payment_summary_seat_additionalInfo_label,
                    LocalizedStrings.getStringForKey(seatItem.seatSellCodeLabel)
                )
            )
        )
    }

    private fun addInsuranceItem(
        items: MutableList<PassengerSsrModel>,
        reservationDetails: PgsReservationDetails?
    ) {
        // The row is added only when reservation details exist and contain a fare line coded
        // INSURANCE_FEE. The check does not depend on the segment, so every segment gets the same
        // result.
        if (reservationDetails?.totalFareDetailList?.firstOrNull { it.code == "INSURANCE_FEE" } == null) {
            return
        }

        items.add(
            PassengerSsrModel(
                ssrName = LocalizedStrings.getString(R.string.payment_summary_ssrLabel_insurance_text),
                drawableResId = R.drawable.ic_detailed_medium_travel_insurance,
                additionalInfo = null
            )
        )
    }

    /**
     * The call order sets the row order. Each of the nine helper calls appends at most one row.
     */
    private fun buildSsrItems(
        passengerSSRGroups: List<Pair<SsrType2, List<PgsSsr>>>,
        reservationDetails: PgsReservationDetails?
    ): List<PassengerSsrModel> = ArrayList<PassengerSsrModel>().apply {
        // The three baggage lookups are independent, so a passenger holding several of these codes
        // gets one row per code found.
        addSsrItemByCode(
            items = this,
            passengerSSRGroups = passengerSSRGroups,
            targetSSRType = SsrType2.BAGGAGE,
            targetSSRCode = "PDBG",
            drawableResId = R.drawable.v2_ic_detailed_medium_baggage_25
        )
        addSsrItemByCode(
            items = this,
            passengerSSRGroups = passengerSSRGroups,
            targetSSRType = SsrType2.BAGGAGE,
            targetSSRCode = "HAND_BAGGAGE_INTERNATIONAL",
            drawableResId = R.drawable.v2_ic_detailed_x_large_baggage_25_kg
        )
        addSsrItemByCode(
            items = this,
            passengerSSRGroups = passengerSSRGroups,
            targetSSRType = SsrType2.BAGGAGE,
            targetSSRCode = "XBAG",
            drawableResId = R.drawable.ic_detailed_medium_baggage
        )
        addSeatItem(
            items = this,
            passengerSSRGroups = passengerSSRGroups
        )
        addSsrItem(
            items = this,
            passengerSSRGroups = passengerSSRGroups,
            ssrType = SsrType2.MEAL,
            drawableResId = R.drawable.v2_ic_filled_medium_meal,
            multipleItemStringResId = R.string.payment_summary_meal_selectedMealCount_label
        )
        addSsrItem(
            items = this,
            passengerSSRGroups = passengerSSRGroups,
            ssrType = SsrType2.EQUIPMENT,
            drawableResId = R.drawable.v2_ic_detailed_medium_baggage_equipment_default,
            multipleItemStringResId = R.string.payment_summary_equipment_selectedEquipmentCount_label
        )
        addInsuranceItem(
            items = this,
            reservationDetails = reservationDetails,
        )
        addSsrItemByCode(
            items = this,
            passengerSSRGroups = passengerSSRGroups,
            targetSSRType = SsrType2.FLEX,
            targetSSRCode = "FLEX",
            drawableResId = R.drawable.ic_flex_illustrations
        )
        addSsrItemByCode(
            items = this,
            passengerSSRGroups = passengerSSRGroups,
            targetSSRType = SsrType2.IFE,
            targetSSRCode = "PDIE",
            drawableResId = R.drawable.v2_ic_detailed_medium_ife_detailed
        )
    }

    /**
     * Returns one PassengerFlight per segment, in segment order.
     */
    fun PgsFlight.buildPassengerSummaries(
        passengerId: String,
        reservationDetails: PgsReservationDetails?
    ): List<PassengerFlight> {
        // A segment without ssrInfo or a group list gives empty groups, so only the insurance row
        // can appear. Groups that filter down to empty are kept but add nothing.
        return segments.mapTo(ArrayList()) { segment ->
            val ssrList = buildSsrItems(
                passengerSSRGroups = segment.ssrInfo
                    ?.ssrGroupList
                    ?.map { ssrGroup ->
                        ssrGroup.ssrType to ssrGroup.ssrList.filter { it.passengerId == passengerId }
                    }.orEmpty(),
                reservationDetails = reservationDetails,
            )

            // Missing locations or city names become empty strings.
            PassengerFlight(
                departureCityName = segment.departureLocation?.cityName.orEmpty(),
                arrivalCityName = segment.arrivalLocation?.cityName.orEmpty(),
                ssrList = ssrList
            )
        }
    }
}
