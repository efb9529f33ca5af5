/*
 * Builds the parcelable list of rows shown on the check-in summary screen and the styled text for
 * each passenger's extra-service columns. buildSummary is the entry point: it reads the given
 * ReservationInfo plus shared state held by CheckinSsrManager, SsrFlowManager and SsrCartManager,
 * and produces rows in a fixed order. passengerItem calls ssrSummaryText once per column, which
 * dispatches to a per-type builder. Most builders split the passenger's SSRs into three groups
 * with ssrListsFor and render them through concatTexts. Parcelling writes the item count and then
 * each item, and SummaryCreator must read them back in that same order.
 */
package com.lorberix.mea.pegasus.ui.checkin.summary

import android.os.Parcel
import android.os.Parcelable
import animation.summarize
import animation.withHyphenPlaceholder
import cart.SsrCartManager
import app.checkin.CheckinSsrManager
import com.lorberix.mea.pegasus.ui.checkin.summary.adapter.SummaryItem
import com.lorberix.mea.pegasus.ui.model.SSRCartItem
import com.renbefen.pegasus.R
import app.localization.LocalizedStrings
import app.model3.Passenger
import app.model3.PassengerCount
import app.model3.PgsFlight
import app.model3.PgsSsr
import app.model3.SsrType2 as SsrType
import app.model3.isPositiveAmount
import app.model3.matchesCode
import pegasus.parametric.text.ParametricLocalizedTextModel
import pegasus.parametric.text.ParametricTextStylePair
import app.passenger.formatPassengerCounts
import app.reservation.ReservationInfo
import app.reservation.SsrFlowManager
import app.util4.DateFormatter
import app.util4.isNotNullOrEmpty

/**
 * Holds the ordered summary rows; their order is the display order produced by buildSummary.
 */
data class CheckinSummaryModel(val checkinSummaryModels: ArrayList<SummaryItem>) : Parcelable {

    /**
     * Rebuilds a model from the format written by writeToParcel: an int count followed by that
     * many parcelables.
     */
    class SummaryCreator : Parcelable.Creator<CheckinSummaryModel> {

        override fun createFromParcel(parcel: Parcel): CheckinSummaryModel {
            // The count has to be read first because writeToParcel writes it before the items.
            val size = parcel.readInt()
            val checkinSummaryModels = ArrayList<SummaryItem>(size)
            repeat(size) {
                // This class's class loader is passed so the concrete SummaryItem subclasses can
                // be instantiated.
                checkinSummaryModels.add(parcel.readParcelable(CheckinSummaryModel::class.java.classLoader))
            }
            return CheckinSummaryModel(checkinSummaryModels)
        }

        /**
         * Required by the Parcelable.Creator contract for typed arrays; the slots start null.
         */
        override fun newArray(size: Int): Array<CheckinSummaryModel?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Captures the model because inside with(parcel) the name this refers to the Parcel.
        val handler = this
        with(parcel) {
            writeInt(handler.checkinSummaryModels.size)
            handler.checkinSummaryModels.forEach { item -> writeParcelable(item, flags) }
        }
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckinSummaryModel> = SummaryCreator()

        @Suppress("CyclomaticComplexMethod")
        fun buildSummary(response: ReservationInfo): CheckinSummaryModel {
            val summary = ArrayList<SummaryItem>()
            response.priceInfo?.currencyCode?.let { summary.add(SummaryItem.Currency(it)) }
            CheckinSsrManager.checkinInfo.flight?.let { summary.add(flightItem(it, response.passengers)) }
            response.passengers.forEachIndexed { index, passenger ->
                if (CheckinSsrManager.checkinInfo.passengers.any { it.passengerId == passenger.passengerId }) {
                    // Only the passenger at index 0 of response.passengers gets the subtitle, so
                    // if that passenger is not in the check-in info, no row shows it.
                    val infantInfo = if (index == 0) LocalizedStrings.getString(R.string.checkin_paymentScreen_ssrArea_subTitle) else null
                    // Every passenger row gets the same flag: rows auto-expand only when exactly
                    // one non-infant passenger exists.
                    val isExpandable = CheckinSsrManager.getNonInfantPassengers().size == 1
                    summary.add(passengerItem(passenger, infantInfo, isExpandable))
                }
            }
            // A null priceInfo counts as not positive, so no amount row is added; missing fares
            // become an empty list and a missing label becomes "".
            if (response.priceInfo?.isPositiveAmount() ?: false) summary.add(SummaryItem.Amount(response.fares ?: emptyList(), response.priceInfo?.label
                    ?: ""))
            // This checks the price held by SsrFlowManager, not the one in the response passed in.
            if (SsrFlowManager.reservationInfo.priceInfo.isPositiveAmount()) summary.add(SummaryItem.InvoiceForm())
            return CheckinSummaryModel(summary)
        }

        /**
         * Checked and cabin baggage are both BAGGAGE SSRs and are told apart only by the codes
         * XBAG and PDBG; wchAddedType is always empty here.
         */
        fun passengerItem(passenger: Passenger, subTitle: String?, autoExpand: Boolean): SummaryItem {
            with(passenger) {
                return SummaryItem.Passenger(
                        name = name.orEmpty(),
                        seat = ssrSummaryText(SsrType.SEAT, passengerId),
                        meal = ssrSummaryText(SsrType.MEAL, passengerId),
                        baggage = ssrSummaryText(SsrType.BAGGAGE, passengerId, "XBAG"),
                        cabinBaggage = ssrSummaryText(SsrType.BAGGAGE, passengerId, "PDBG"),
                        ife = ssrSummaryText(SsrType.IFE, passengerId),
                        equipment = ssrSummaryText(SsrType.EQUIPMENT, passengerId),
                        wchAddedType = "",
                        subTitle = subTitle,
                        isWithInfant = passenger.infantPassenger != null,
                        autoExpand = autoExpand
                )
            }
        }

        /**
         * Missing departure or arrival locations or a missing departure time yield empty strings
         * rather than nulls.
         */
        fun flightItem(pgsFlight: PgsFlight, passengerList: ArrayList<Passenger>): SummaryItem {
            with(pgsFlight) {
                return SummaryItem.Flight(
                        titleFromName = departureLocation?.portName ?: "",
                        titleFromCode = departureLocation?.portCode ?: "",
                        titleToName = arrivalLocation?.portName ?: "",
                        titleToCode = arrivalLocation?.portCode ?: "",
                        date = departureDateTime?.let { DateFormatter.formatDate(it) } ?: "",
                        time = departureDateTime?.let { DateFormatter.formatTime(it) } ?: "",
                        passengers = paxCountText(passengerList),
                        open = openFlight)
            }
        }

        /**
         * For example, with three passengers in the list and two of them in the check-in info,
         * flow type 6 formats counts for two and other flows for three.
         */
        fun paxCountText(passengerList: ArrayList<Passenger>): String {
            // For flow type 6 only the passengers found in the check-in info are counted
            return if (SsrFlowManager.reservationInfo.flowType == 6) {
                val checkinPassengers = arrayListOf<Passenger>().apply {
                    passengerList.forEach { passenger ->
                        if (CheckinSsrManager.checkinInfo.passengers.any { it.passengerId == passenger.passengerId })
                            this.add(passenger)
                    }
                }
                PassengerCount(checkinPassengers).formatPassengerCounts()
            } else PassengerCount(passengerList).formatPassengerCounts()
        }

        /**
         * The leading space lets the result be appended straight after an SSR name, giving "name
         * (label)".
         */
        fun purchasedSsrName(): String = " " +
                "(${LocalizedStrings.getString(R.string.checkin_checkinSummary_ssr_purchased_label)})"

        /**
         * The equipment variant returns the label without parentheses, while the default wraps the
         * package-including label in parentheses.
         */
        fun ssrNameFor(isEquipmentSsr: Boolean = false) = if (isEquipmentSsr)
            " ${LocalizedStrings.getString(R.string.ssr_equipment_selectedFreeEquipment_label)}"
        else
            " " + "(${LocalizedStrings.getString(R.string.checkin_checkinSummary_ssr_packageIncluding_label)})"

        /**
         * Both lookups must succeed; otherwise the column shows the dash that concatTexts returns
         * for empty input. ssrCode matters only for BAGGAGE, FLEX is rendered like EQUIPMENT, and
         * WCH and NONE always show the dash.
         */
        fun ssrSummaryText(ssrType: SsrType, passengerId: String, ssrCode: String? = null): ParametricLocalizedTextModel {
            val passenger = CheckinSsrManager.findPassenger(passengerId) ?: return concatTexts("")
            val segmentId = CheckinSsrManager.bookingCurrency ?: return concatTexts("")
            return when (ssrType) {
                SsrType.SEAT -> seatText(passenger, segmentId)
                SsrType.MEAL -> mealText(passenger, segmentId)
                SsrType.BAGGAGE -> baggageText(passenger, segmentId, ssrCode)
                SsrType.IFE -> ifeText(passenger, segmentId)
                SsrType.EQUIPMENT, SsrType.FLEX -> equipmentText(passenger, segmentId)
                SsrType.WCH, SsrType.NONE -> concatTexts("")
            }
        }

        /**
         * Any other code, including null, yields the dash.
         */
        fun baggageText(passenger: Passenger, segmentId: String, ssrCode: String?): ParametricLocalizedTextModel = when {
            ssrCode == "PDBG" -> cabinBaggageText(passenger, segmentId)
            ssrCode == "XBAG" -> checkedBaggageText(passenger, segmentId)
            else -> concatTexts("")
        }

        // Package included ("FR"), purchased ("TK") and newly added ("KK") SSRs, in that order
        fun ssrListsFor(passenger: Passenger, segmentId: String, ssrType: SsrType, ssrCode: String? = null): Triple<List<PgsSsr>, List<PgsSsr>, List<PgsSsr>> =
                Triple(
                        SsrFlowManager.findPassengerSsrs(passenger.passengerId, segmentId, ssrType, "FR", ssrCode),
                        SsrFlowManager.findPassengerSsrs(passenger.passengerId, segmentId, ssrType, "TK", ssrCode),
                        SsrFlowManager.findPassengerSsrs(passenger.passengerId, segmentId, ssrType, "KK", ssrCode)
                )

        /**
         * Only gender values M, F and C return true; any other value, including I, returns false.
         */
        fun isPersonType(passenger: Passenger): Boolean = setOf("M", "F", "C").contains(passenger.gender.value)

        /**
         * Non-numeric or null selected codes are skipped; for example, codes "20", "15" and "abc"
         * pass 35 to the label, and an empty list passes 0.
         */
        fun baggageWeightText(baggageSsrList: List<PgsSsr>): String =
                LocalizedStrings.getString(R.string.checkin_checkinSummary_baggage_baggageWeight_label,
                        baggageSsrList.mapNotNull { it.selectedSsrCode?.toIntOrNull() }.sum())

        fun equipmentText(passenger: Passenger, segmentId: String): ParametricLocalizedTextModel {
            if (passenger.gender.matchesCode("I")) return concatTexts("\u2014")

            val ssrType = SsrType.EQUIPMENT

            val (noCostSsrs, paymentSsrs, saleSsrs) = ssrListsFor(passenger, segmentId, ssrType)

            // This text is built even when the list is empty, but it is used only when the list
            // has entries.
            val fullText1 = LocalizedStrings.localize(noCostSsrs.firstOrNull()?.ssrName) + ssrNameFor(true)
            val freeText: String? = if (noCostSsrs.isNotEmpty()) fullText1 else null

            val fullText2: String = paymentSsrs.summarize(ssrType, true)
            val purchasedText: String? = if (paymentSsrs.isNotEmpty()) fullText2 else null

            val fullText3 = saleSsrs.summarize(ssrType)
            val soldText: String? = if (saleSsrs.isNotEmpty()) fullText3 else null

            // Free and purchased texts are joined with " + " into the first part, and newly added
            // ones go into the bold second part. For example, free A, purchased B and added C give
            // first part "A label + B" and second part "C".
            return concatTexts(listOfNotNull(freeText, purchasedText).filter { it.isNotEmpty() }.joinToString(" + "), soldText ?: "")
        }

        /**
         * Only the first non-empty group is shown, in the order package, purchased, added, and the
         * added label is drawn in bold.
         */
        fun ifeText(passenger: Passenger, segmentId: String) = ssrListsFor(passenger, segmentId, SsrType.IFE).run {
            when {
                first.isNotEmpty() -> concatTexts(LocalizedStrings.getString(R.string.checkin_checkinSummary_ssr_packageIncluding_label))
                second.isNotEmpty() -> concatTexts(LocalizedStrings.getString(R.string.checkin_checkinSummary_ssr_purchased_label))
                third.isNotEmpty() -> concatTexts(LocalizedStrings.getString(R.string.checkin_checkinSummary_ife_ifeAdded_label),
                        firstPartTextStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase)
                else -> concatTexts("")
            }
        }

        fun mealText(passenger: Passenger, segmentId: String): ParametricLocalizedTextModel {

            val ssrType = SsrType.MEAL

            val (noCostSsrs, paymentSsrs, saleSsrs) = ssrListsFor(passenger, segmentId, ssrType)

            val fullText1 = LocalizedStrings.localize(noCostSsrs.firstOrNull()?.ssrName) + ssrNameFor()
            val freeText: String? = if (noCostSsrs.isNotEmpty()) fullText1 else null

            // Unlike equipment, purchased meals get the parenthesized purchased suffix.
            val fullText2 = paymentSsrs.summarize(ssrType) + purchasedSsrName()
            val purchasedText: String? = if (paymentSsrs.isNotEmpty()) fullText2 else null

            val fullText3 = saleSsrs.summarize(ssrType)
            val soldText: String? = if (saleSsrs.isNotEmpty()) fullText3 else null

            return concatTexts(listOfNotNull(freeText, purchasedText).filter { it.isNotEmpty() }.joinToString(" + "), soldText ?: "")
        }

        @Suppress("ComplexMethod")
        fun seatText(passenger: Passenger, segmentId: String): ParametricLocalizedTextModel {

            val ssrType = SsrType.SEAT

            // Picks the first cart copy for this passenger and segment that is not marked REMOVE;
            // only the KK branch uses it.
            val currentSeatSale = SsrCartManager.filterCartCopiesByType(SsrType.SEAT) {
                it.passengerId == passenger.passengerId && it.segmentId == segmentId && it.status != SSRCartItem.Status.REMOVE
            }.firstOrNull()

            // Infants show the dash; this check runs after the cart lookup above.
            if (passenger.gender.matchesCode("I")) return concatTexts("\u2014")

            // The seat from the check-in data, or a hyphen placeholder when absent.
            val seatNumberText = passenger.checkinData?.seat.withHyphenPlaceholder()

            val summarySeatSsr = SsrFlowManager.findPassengerSsr(passenger, segmentId, ssrType)
            // For KK the seat number comes from the cart item, while FR and TK use the check-in
            // seat; any other status, or no SSR at all, falls through to the random-assignment
            // label.
            when (summarySeatSsr?.ssrPaymentStatus) {
                "FR" -> return concatTexts("$seatNumberText ${LocalizedStrings.getString(R.string.checkin_checkinSummary_seat_packageIncluding_label)}")
                "KK" -> return concatTexts(
                    firstPart = "${currentSeatSale?.seatNumber} (${LocalizedStrings.localize(summarySeatSsr?.seatSellCodeLabel)})",
                    firstPartTextStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
                )
                "TK" -> return concatTexts("$seatNumberText ${LocalizedStrings.getString(R.string.checkin_checkinSummary_seat_purchased_label)}")
            }

            return concatTexts(LocalizedStrings.getString(R.string.checkin_checkinSummary_seat_randomAssigned_label))
        }

        fun checkedBaggageText(passenger: Passenger, segmentId: String): ParametricLocalizedTextModel {
            // Each group's selected codes are summed into one weight text.
            val (noCostSsrs, paymentSsrs, saleSsrs) = ssrListsFor(passenger, segmentId, SsrType.BAGGAGE, "XBAG")

            val freeSsrText = if (noCostSsrs.isEmpty()) null else baggageWeightText(noCostSsrs) + ssrNameFor()
            val paymentSsrText = if (paymentSsrs.isEmpty()) null else baggageWeightText(paymentSsrs) + purchasedSsrName()
            val saleSsrText = if (saleSsrs.isEmpty()) null else baggageWeightText(saleSsrs)

            // For example, free 20, purchased 15 and added 10 give first part "<20 text> (package
            // label) + <15 text> (purchased label)" and second part "<10 text>".
            return concatTexts(firstPart = listOfNotNull(freeSsrText, paymentSsrText).filter(String::isNotEmpty).joinToString(" + "),
                    secondPart = saleSsrText ?: "")
        }

        fun cabinBaggageText(passenger: Passenger, segmentId: String): ParametricLocalizedTextModel {
            // Passengers failing isPersonType get the not-included label in error style before the
            // domestic check is reached.
            if (!isPersonType(passenger)) return ParametricLocalizedTextModel(
                    mainTextId = R.string.checkinSummary_cabinBaggage_ssr_cabinBaggage_notIncluded_label,
                    mainTextStyle = R.style.PGSTextAppearance_BodyText_RobotoMedium_Error)

            // On all-domestic reservations the domestic dimension text is shown whatever PDBG SSRs
            // exist.
            if (SsrFlowManager.reservationInfo.isAllDomestic) return domesticCabinBaggageText()
            val (noCostSsrs, paymentSsrs, _) = ssrListsFor(passenger, segmentId, SsrType.BAGGAGE, "PDBG")
            // Only the FR and TK groups count; newly added KK items are ignored here.
            val hasPdbg = (noCostSsrs + paymentSsrs).isNotEmpty()

            return when {
                !hasPdbg -> ParametricLocalizedTextModel(
                        mainTextId = R.string.checkinSummary_cabinBaggage_ssr_cabinBaggage_notIncluded_label,
                        mainTextStyle = R.style.PGSTextAppearance_BodyText_RobotoMedium_Error)
                else -> cabinBaggageDimensionsText()
            }
        }

        /**
         * Three parameters fill the main string in order: dimension, weight and a fixed string
         * resource. Their order must match the placeholders.
         */
        fun domesticCabinBaggageText(): ParametricLocalizedTextModel = ParametricLocalizedTextModel(
                mainTextId = R.string.checkinSummary_cabinBaggage_domesticCabinBaggage_dimensionInformation_text,
                mainTextStyle = R.style.PGSTextAppearance_BodyText_RobotoRegular_Grey600,
                parametricPairList = SsrFlowManager.reservationInfo.bookingInfo.let { bookingInfo ->
                    listOf(
                        ParametricTextStylePair(bookingInfo?.pdbgDimension, textStyle = R.style.PGSTextAppearance_BodyText_RobotoRegular_Grey600),
                        ParametricTextStylePair(bookingInfo?.pdbgWeight, textStyle = R.style.PGSTextAppearance_BodyText_RobotoRegular_Grey600),
                        ParametricTextStylePair(textId = R.string.checkinSummary_cabinBaggage_addedCabinBaggage_dimensionInformation_weight_text,
                                textStyle = R.style.PGSTextAppearance_BodyText_RobotoRegular_Grey600)
                    )
                }
        )

        /**
         * Six parameters fill the main string as two triples: PDBG dimension, weight and fixed
         * text, then the same three for the under-seat bag.
         */
        fun cabinBaggageDimensionsText(): ParametricLocalizedTextModel = ParametricLocalizedTextModel(
                mainTextId = R.string.checkinSummary_cabinBaggage_addedCabinBaggage_dimensionInformation_text,
                mainTextStyle = R.style.PGSTextAppearance_BodyText_RobotoRegular_Grey600,
                parametricPairList = SsrFlowManager.reservationInfo.bookingInfo.let { bookingInfo ->
                    listOf(
                        ParametricTextStylePair(bookingInfo?.pdbgDimension, textStyle = R.style.PGSTextAppearance_BodyText_RobotoRegular_Grey600),
                        ParametricTextStylePair(bookingInfo?.pdbgWeight, textStyle = R.style.PGSTextAppearance_BodyText_RobotoRegular_Grey600),
                        ParametricTextStylePair(textId = R.string.checkinSummary_cabinBaggage_addedCabinBaggage_dimensionInformation_weight_text,
                                textStyle = R.style.PGSTextAppearance_BodyText_RobotoRegular_Grey600),
                        ParametricTextStylePair(bookingInfo?.underSeatBagDimension, textStyle = R.style.PGSTextAppearance_BodyText_RobotoRegular_Grey600),
                        ParametricTextStylePair(bookingInfo?.underSeatBagWeight, textStyle = R.style.PGSTextAppearance_BodyText_RobotoRegular_Grey600),
                        ParametricTextStylePair(textId = R.string.checkinSummary_cabinBaggage_addedCabinBaggage_dimensionInformation_weight_text,
                                textStyle = R.style.PGSTextAppearance_BodyText_RobotoRegular_Grey600)
                    )
                }
        )

        /**
         * If both parts are empty, a single em dash is shown. If both are non-empty, the
         * plus-joining string takes two parameters. Otherwise the single-parameter string takes
         * whichever part is set.
         */
        fun concatTexts(firstPart: String, secondPart: String = "", firstPartTextStyle: Int = R.style.PGSTextAppearance_BodyText_RobotoRegular_Grey600): ParametricLocalizedTextModel {
            if (firstPart.isEmpty() && secondPart.isEmpty())
                return ParametricLocalizedTextModel(
                        mainTextId = R.string.general_single_parameter,
                        mainTextStyle = R.style.PGSTextAppearance_BodyText_RobotoRegular_Grey600,
                        parametricPairList = listOf(ParametricTextStylePair("\u2014")))
            // The choice of string decides how many parameters are expected, so it must agree with
            // the filtered list below.
            val mainTextId = if (firstPart.isNotEmpty() && secondPart.isNotEmpty()) R.string.ssr_concat_with_plus else R.string.general_single_parameter
            val firstPartStylePair = ParametricTextStylePair(firstPart, textStyle = firstPartTextStyle)
            // The second part is always bold grey-base, whatever first-part style is given.
            val secondPartStylePair = ParametricTextStylePair(secondPart, textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase)
            // Empty parts are dropped, so the parameter count matches mainTextId; the first-part
            // style also serves as the main text style.
            return ParametricLocalizedTextModel(
                    mainTextId = mainTextId,
                    mainTextStyle = firstPartTextStyle,
                    parametricPairList = listOfNotNull(firstPartStylePair.takeIf { firstPart.isNotNullOrEmpty() },
                            secondPartStylePair.takeIf { secondPart.isNotNullOrEmpty() })
            )
        }
    }
}
