/*
 * Turns a travel details response into per-passenger lists of SSR display items (seat, baggage,
 * equipment, meal, IFE). buildPassengerItems is the entry point: createPassengers filters the
 * passengers and attaches check-in data, and buildSsrItemsForPassenger walks the reservation's
 * ssrOrderList. For each type, buildItemsForSsr dispatches to a build*Item function and sorts the
 * result by the configured code order. Each item builder combines three inputs: a description
 * function, the flight's passed and open flags, and the purchase flags from the passenger's
 * SsrAction. The only shared state read is ConfigPreferences.isDisplayIfe, which both the default
 * list and buildIfeItem consult.
 */
package app.torrenor

import android.text.SpannableString
import android.text.TextUtils
import api.dto.ReservationFlight
import api.dto.TravelAction
import api.dto.TravelDetailsResponse
import app.context.AppContextProvider
import app.flow2.ConfigPreferences
import app.flow2.TextSpans
import app.localization.LocalizedStrings
import app.model3.CheckinData
import app.model3.Passenger
import app.model3.PgsFlight
import app.model3.PgsSsr
import app.model3.ReservationSsrInfo
import app.model3.SsrAction
import app.model3.SsrGroup
import app.model3.SsrType2
import app.model3.toSsrType
import app.ssr.torrenor.PropertyHighlight
import app.ssr.torrenor.TorreNorSsrItemModel
import app.ssr.torrenor.TorreNorSsrModel
import app.util4.BooleanUtils
import app.util4.orDefault
import app.util4.orZero
import com.lorberix.mea.pegasus.api.model.Gender
import com.lorberix.mea.pegasus.api.model.SsrType
import com.renbefen.pegasus.R
import pegasus.parametric.text.ParametricLocalizedTextModel
import pegasus.parametric.text.ParametricTextStylePair

/**
 * Returns seat, baggage and meal placeholders in that order, and appends an IFE placeholder last
 * only when ConfigPreferences.isDisplayIfe is set; emptyPassengerItems uses this list.
 */
fun getDefaultSsrItems(): List<TorreNorSsrItemModel> {
    val ssrList = arrayListOf(
        createEmptySsrItem(SsrType2.SEAT),
        createEmptySsrItem(SsrType2.BAGGAGE),
        createEmptySsrItem(SsrType2.MEAL)
    )
    if (ConfigPreferences.isDisplayIfe) {
        ssrList.add(createEmptySsrItem(SsrType2.IFE))
    }
    return ssrList
}

/**
 * Produces one TorreNorSsrModel per passenger kept by createPassengers, in the order of
 * responseData.passengerList. Each model gets its items from buildSsrItemsForPassenger and its
 * prmType from the WCH group. A passenger whose gender value is "I" is marked as an infant.
 */
fun buildPassengerItems(responseData: TravelDetailsResponse): List<TorreNorSsrModel> {
    val ssrInfo = ReservationSsrInfo(responseData.flightDetails.ssrInfo)
    val passengers = createPassengers(responseData.passengerList, responseData.action)
    // The same literal "UN" status check also appears in seatDescription; both must change
    // together if the status code changes.
    val isNt = responseData.flightDetails.segmentStatus == "UN"
    return buildList<TorreNorSsrModel> {
        passengers.forEach { passenger ->
            add(
                TorreNorSsrModel(
                    displayName = "${passenger.name} ${passenger.surname}",
                    ssrList = buildSsrItemsForPassenger(passenger, responseData),
                    prmType = findPassengerSsrCode(
                        passenger.passengerId.orEmpty(),
                        ssrInfo.ssrGroupList?.filter { it.ssrType == SsrType2.WCH }?.firstOrNull()
                    ),
                    isInfant = passenger.gender.value == "I"
                )
            )
        }
        // Purchases are cleared for segments with status "UN"
        if (isNt) {
            // This runs after the loop, so clearPurchases applies to every model built in this
            // call; here `this` is the buildList receiver list, not a single passenger.
            this.forEach { it.clearPurchases() }
        }
    }
}

/**
 * A single placeholder passenger with a blank display name and the default items.
 */
fun emptyPassengerItems(): List<TorreNorSsrModel> {
    return listOf(
        TorreNorSsrModel(
            displayName = "",
            ssrList = getDefaultSsrItems()
        )
    )
}

/**
 * Wraps the DTO passengers into Passenger objects, skipping those with gender U or G, then copies
 * check-in data onto the matching passengers.
 */
fun createPassengers(
    passengerList: List<api.dto.Passenger>,
    action: TravelAction?
): ArrayList<Passenger> {
    val passengers = ArrayList(
        passengerList
            .filter {
                // Filtering happens before check-in data is applied, so a dropped passenger never
                // receives check-in data even if the check-in list names it.
                it.gender != Gender.U && it.gender != Gender.G
            }
            .map {
                Passenger(it)
            }
    )
    // Each check-in entry with non-null checkinData is matched by passengerId to the first kept
    // passenger. Entries with no match are ignored, and when two entries share an id the later one
    // overwrites the earlier.
    action?.checkinAvailableFlight?.checkinPassengerList?.forEach {
        if (it.checkinData != null) {
            passengers.firstOrNull { passenger -> passenger.passengerId == it.passengerId }
                ?.apply { checkinData = CheckinData(it.checkinData!!) }
        }
    }
    return passengers
}

/**
 * Decides the seat text by precedence. An infant gets "—". Otherwise, the passenger's isFrOrTk
 * entry gives its code plus localized sell label, and failing that an auto-assigned seat gives the
 * seat plus the auto-assigned label. Failing both, the result is the no-seat message, unless the
 * flight is open and the segment status is "UN", where it stays "—".
 */
fun seatDescription(
    ssrGroup: SsrGroup?,
    responseData: TravelDetailsResponse,
    passenger: Passenger
): String {
    val isInfant = passenger.gender.value == "I"
    if (isInfant) return "—"
    var result = "—"
    val flightSeatInfo = ssrGroup?.ssrList?.firstOrNull { it.isFrOrTk && it.passengerId == passenger.passengerId }
    val autoAssignedSeatResult = responseData.flightDetails.passengerSsrDetailList
        ?.firstOrNull { it.passengerId == passenger.passengerId }
        ?.autoAssignedZalneNex
    if (flightSeatInfo != null) {
        result = "${flightSeatInfo.selectedSsrCode} ${LocalizedStrings.localize(flightSeatInfo.seatSellCodeLabel)}"
    } else if (autoAssignedSeatResult != null) {
        result = listOf(
            autoAssignedSeatResult.seat,
            LocalizedStrings.getString(R.string.torreNor_torreNor_autoAssignedZalneNex_label)
        ).joinToString(separator = " ")
    } else if (!BooleanUtils.orFalse(responseData.flightDetails.openFlight)
        || responseData.flightDetails.segmentStatus != "UN"
    ) {
        result = LocalizedStrings.getString(R.string.torreNor_torreNor_noSeat_message)
    }
    return result
}

/**
 * Chooses the seat button type. It is "SSR_REFUND" only when seat purchase is disabled and either
 * refund is enabled or the passenger's first entry in the group has a selected code. Example:
 * purchase false, refund false, code "12A" gives SSR_REFUND; purchase true always gives SSR_ADD.
 */
fun seatActionType(
    responseData: TravelDetailsResponse,
    ssrGroup: SsrGroup?,
    passenger: Passenger
): String {
    val passengerSsrDetail = responseData.flightDetails.passengerSsrDetailList
        ?.firstOrNull { it.passengerId == passenger.passengerId }
    val action = SsrAction(passengerSsrDetail?.ssrAction)
    val seatCode =
        ssrGroup?.ssrList?.firstOrNull { it.passengerId == passenger.passengerId }?.selectedSsrCode
    return if (!action.enableSeatPurchase && (action.enableSeatRefund || seatCode != null)) {
        "SSR_REFUND"
    } else "SSR_ADD"
}

/**
 * Infants and empty groups get "—". Otherwise, the passenger's FR and TK entries are grouped by
 * ssrCode into one line per group. Entries with other payment statuses are ignored.
 */
fun equipmentDescription(
    passenger: Passenger,
    ssrGroup: SsrGroup
): String {
    if ((passenger.gender.value == "I") || BooleanUtils.orFalse(ssrGroup.ssrList.isEmpty())) {
        return ("—")
    }
    val purchasedFreeEquipmentList = ssrGroup.ssrList
        .filter { passenger.passengerId == it.passengerId }
        .filter { it.ssrPaymentStatus == "FR" }
        .groupBy { it.ssrCode }
        .values
        .toList()
    val purchasedPaidEquipmentList = ssrGroup.ssrList
        .filter { passenger.passengerId == it.passengerId }
        .filter { it.ssrPaymentStatus == "TK" }
        .groupBy { it.ssrCode }
        .values
        .toList()

    // When the passenger has no FR or TK entries, this returns an empty string rather than "—".
    return buildEquipmentSummary(purchasedFreeEquipmentList, purchasedPaidEquipmentList)
}

/**
 * Builds the "not available" text in bold grey style, then an empty line (two newlines), then the
 * additional-service direction text without styling.
 */
fun buildNoSsrMessage(): SpannableString {
    return SpannableString(
        TextUtils.concat(
            TextSpans.concatStyled(
                AppContextProvider.getContext().applicationContext,
                Pair(
                    LocalizedStrings.getString(R.string.torreNor_torreNor_ssr_notAvailable_message),
                    R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
                )
            ),
            "\n",
            "\n",
            SpannableString(LocalizedStrings.getString(R.string.torreNor_torreNor_ssr_additionalServiceDirection_message))
        )
    )
}

/**
 * Returns the purchase-enabled flag for the type from the passenger's SsrAction, not whether
 * anything was bought. EQUIPMENT, FLEX, NONE and WCH always yield false.
 */
fun isSsrSelected(
    ssrType: SsrType2,
    responseData: TravelDetailsResponse,
    passenger: Passenger
): Boolean {
    val ssrAction =
        responseData.flightDetails.passengerSsrDetailList?.find { it.passengerId == passenger.passengerId }?.ssrAction
    val ssrActionResult = SsrAction(ssrAction)

    return when (ssrType) {
        SsrType2.SEAT -> ssrActionResult.enableSeatPurchase
        SsrType2.MEAL -> ssrActionResult.enableMealPurchase
        SsrType2.BAGGAGE -> ssrActionResult.enableBaggagePurchase
        SsrType2.IFE -> ssrActionResult.enableIfePurchase
        else -> false
    }
}

/**
 * Builds the items of one SSR type for a passenger, ordered by the configured SSR code order.
 */
fun buildItemsForSsr(
    ssr: SsrType2,
    passenger: Passenger,
    responseData: TravelDetailsResponse
): List<TorreNorSsrItemModel> {
    // ReservationSsrInfo is rebuilt from flightDetails.ssrInfo on every call, which happens once
    // per type per passenger.
    val ssrInfo = ReservationSsrInfo(responseData.flightDetails.ssrInfo)
    val ssrGroup = ssrInfo.ssrGroupList
        ?.firstOrNull { it.ssrType == ssr }
    val equipmentGroup = ssrInfo.ssrGroupList
        ?.firstOrNull { it.ssrType == SsrType2.EQUIPMENT }
    // The code order for this type comes from the first matching ssrCodeOrderList entry. If there
    // is none, the order list is empty and every item sorts as unknown.
    val orderedCodes: List<String> = ssrInfo.ssrCodeOrderList
        ?.firstOrNull { it.ssrType == ssr }
        ?.ssrCodeList.orEmpty()

    // The when is exhaustive over SsrType2. EQUIPMENT items are produced only inside the BAGGAGE
    // branch, never through their own type.
    val rawItems: List<TorreNorSsrItemModel> = when (ssr) {
        SsrType2.SEAT ->
            listOf(buildSeatItem(passenger, ssrGroup, responseData))
        SsrType2.BAGGAGE ->
            buildBaggageItems(passenger, ssrGroup, equipmentGroup, responseData)
        SsrType2.IFE ->
            listOfNotNull(buildIfeItem(passenger, ssrGroup, responseData))
        SsrType2.MEAL ->
            listOf(buildMealItem(passenger, ssrGroup, responseData))
        SsrType2.FLEX,
        SsrType2.EQUIPMENT,
        SsrType2.NONE,
        SsrType2.WCH ->
            emptyList()
    }

    // sortedBy is stable, so codes missing from orderedCodes go last in their built order.
    // Example: orderedCodes [XBAG, PDBG] and baggage items PDBG, XBAG, EQP become XBAG, PDBG, EQP.
    return rawItems.sortedBy { item ->
        val idx = orderedCodes.indexOf(item.ssrCode)
        if (idx == -1) Int.MAX_VALUE else idx
    }
}

/**
 * Both the passenger id and the literal "XBAG" code must match; extraBaggageText relies on this
 * filter.
 */
fun isBaggageSsrForPassenger(ssr: PgsSsr, passenger: Passenger): Boolean {
    return ssr.passengerId == passenger.passengerId && ssr.ssrCode == "XBAG"
}

/**
 * Free meals produce one line each, with the free label appended. Paid groups produce one line per
 * ssrCode, with a count label only when the group has more than one entry. Returns null when both
 * parts are empty, so mealDescription can fall back to its no-meal text. Example: free [A] and
 * paid [[B,B],[C]] give "A+free", "B+count 2", "C" on separate lines.
 */
fun buildMealSummary(
    purchasedFreeMeals: List<PgsSsr>,
    purchasedPaidMeals: List<List<PgsSsr>>
): String? {
    val freeLines = purchasedFreeMeals.joinToString(separator = "\n") { meal ->
        LocalizedStrings.localize(meal.ssrName) +
                LocalizedStrings.getString(R.string.ssr_meal_selectedFreeMeal_label)
    }

    val paidLines = purchasedPaidMeals.joinToString(separator = "\n") { group ->
        val firstMeal = group[0]
        if (group.size > 1) {
            LocalizedStrings.localize(firstMeal.ssrName) +
                    LocalizedStrings.getString(R.string.ssr_meal_selectedMealCount_label, group.size)
        } else {
            LocalizedStrings.localize(firstMeal.ssrName)
        }
    }

    val nonEmptyParts = listOf(freeLines, paidLines).filter { it.isNotEmpty() }
    return if (nonEmptyParts.isEmpty()) null else nonEmptyParts.joinToString(separator = "\n")
}

/**
 * Free groups always get a count label after a space; paid groups get one only when larger than
 * one. Returns an empty string, not null, when both lists are empty.
 */
fun buildEquipmentSummary(
    purchasedFreeEquipmentList: List<List<PgsSsr>>,
    purchasedPaidEquipmentList: List<List<PgsSsr>>
): String {
    var freeResultText = purchasedFreeEquipmentList.joinToString("\n") {
        LocalizedStrings.localize(it.first().ssrName) +
                " " +
                LocalizedStrings.getString(
                    R.string.ssr_equipment_selectedFreeEquipment_label,
                    it.size
                )
    }
    var paidResultText = purchasedPaidEquipmentList.joinToString("\n") {
        if (it.size > 1) {
            LocalizedStrings.localize((it.first()).ssrName) +
                    " " +
                    LocalizedStrings.getString(
                        R.string.ssr_equipment_selectedEquipmentCount_label,
                        it.size
                    )
        } else {
            LocalizedStrings.localize(it.firstOrNull()?.ssrName)
        }
    }
    return listOf(freeResultText, paidResultText)
        .filter { it.isNotEmpty() }
        .joinToString("\n")
}

/**
 * Placeholder with a blank property, purchase enabled and active flight set; all other fields keep
 * their defaults.
 */
fun createEmptySsrItem(ssrType: SsrType2) =
    TorreNorSsrItemModel(
        ssrType = ssrType,
        property = "",
        purchaseEnabled = true,
        isActiveFlight = true
    )

/**
 * Returns up to three items in this order: the cabin item (PDBG, never purchasable), the extra
 * baggage item (XBAG), and the equipment item. The equipment item is included only when an
 * EQUIPMENT group exists.
 */
fun buildBaggageItems(
    passenger: Passenger,
    baggageSsrGroup: SsrGroup?,
    equipmentSsrGroup: SsrGroup?,
    responseData: TravelDetailsResponse
): List<TorreNorSsrItemModel> {
    val baggageDescription = baggageDescription(passenger, baggageSsrGroup, responseData.flightDetails)
    val isFlightPast = BooleanUtils.orFalse(responseData.flightDetails.flightPassed)
    val isFlightOpen = BooleanUtils.orFalse(responseData.flightDetails.openFlight)
    val equipmentItem = equipmentSsrGroup?.let { buildEquipmentItem(passenger, it, responseData) }

    // The highlight is chosen first and the text is derived from it, so the colour and the wording
    // always agree.
    val cabinPropertyHighlight = baggageHighlight(passenger, responseData, baggageSsrGroup)
    val cabinDescription = highlightText(cabinPropertyHighlight)
    val cabinItem = TorreNorSsrItemModel(
        ssrType = SsrType2.BAGGAGE,
        property = cabinDescription,
        purchaseEnabled = false,
        isActiveFlight = (!isFlightPast && !isFlightOpen),
        propertyHighlight = cabinPropertyHighlight,
        ssrCode = "PDBG"
    )

    val baggageItem = TorreNorSsrItemModel(
        ssrType = SsrType2.BAGGAGE,
        property = baggageDescription,
        purchaseEnabled = isSsrSelected(SsrType2.BAGGAGE, responseData, passenger),
        isActiveFlight = (!isFlightPast && !isFlightOpen),
        ssrCode = "XBAG"
    )

    // Only equipmentItem can be null here; the other two are always present.
    return listOfNotNull(cabinItem, baggageItem, equipmentItem)
}

/**
 * GREEN maps to the available text, RED to the unavailable text, and NONE to "—".
 */
fun highlightText(propertyHighlight: PropertyHighlight) =
    when (propertyHighlight) {
        PropertyHighlight.GREEN -> LocalizedStrings.getString(
            R.string.torreNor_torreNor_cabinBaggage_available_text
        )
        PropertyHighlight.RED -> LocalizedStrings.getString(
            R.string.torreNor_torreNor_cabinBaggage_unavailable_text
        )
        PropertyHighlight.NONE -> "—"
    }

/**
 * Passengers whose gender value is not M, F or C (for example "I") get NONE. Otherwise the result
 * is GREEN when cabinBaggageDomestic is true, or when it is null and both this flight and the
 * connected flight count as domestic. In any other case the passenger's PDBG entries decide.
 */
fun baggageHighlight(
    passenger: Passenger,
    responseData: TravelDetailsResponse,
    baggageSsrGroup: SsrGroup?
) = if (passenger.gender.value !in setOf("M", "F", "C")) {
    PropertyHighlight.NONE
} else {
    val flightDetails = PgsFlight(responseData.flightDetails)
    val flightDomestic = flightDetails.domestic
    val connectedFlightDomestic = flightDomestic && BooleanUtils.orTrue(
        flightDetails.connectedFlight?.domestic
    )
    val cabinBaggage = flightDetails.cabinBaggageDomestic
    // A cabinBaggageDomestic value of false skips the domestic shortcut even on a domestic flight
    // and falls through to resolveBaggageHighlight.
    if (BooleanUtils.orFalse(cabinBaggage) || (cabinBaggage == null && connectedFlightDomestic)) {
        PropertyHighlight.GREEN
    } else {
        resolveBaggageHighlight(baggageSsrGroup, passenger)
    }
}

/**
 * GREEN when the baggage group holds a PDBG entry for this passenger, otherwise RED.
 */
fun resolveBaggageHighlight(
    baggageSsrGroup: SsrGroup?,
    passenger: Passenger
): PropertyHighlight {
    val hasPdbg = baggageSsrGroup?.ssrList?.any {
        it.passengerId == passenger.passengerId && it.ssrCode == "PDBG"
    }
    return if (BooleanUtils.orFalse(hasPdbg)) {
        PropertyHighlight.GREEN
    } else PropertyHighlight.RED
}

/**
 * Returns null when isDisplayIfe is off, and listOfNotNull in buildItemsForSsr then drops it. The
 * description is still computed in that case. Being active additionally requires that the
 * passenger has no infantPassenger.
 */
fun buildIfeItem(
    passenger: Passenger,
    ssrGroup: SsrGroup?,
    responseData: TravelDetailsResponse
) : TorreNorSsrItemModel? {
    val infant = passenger.gender.value == "I"
    val ifeDescription = ifeDescription(ssrGroup, passenger, infant)
    val isFlightPast = BooleanUtils.orFalse(responseData.flightDetails.flightPassed)
    val isFlightOpen = BooleanUtils.orFalse(responseData.flightDetails.openFlight)
    return if (ConfigPreferences.isDisplayIfe) TorreNorSsrItemModel(
        ssrType = SsrType2.IFE,
        property = ifeDescription,
        purchaseEnabled = isSsrSelected(SsrType2.IFE, responseData, passenger),
        isActiveFlight =
        (!isFlightPast && !isFlightOpen && passenger.infantPassenger == null),
        ssrCode = "PDIE"
    ) else null
}

/**
 * The meal item uses the code "CATERING"; this is the value matched against ssrCodeOrderList when
 * sorting.
 */
fun buildMealItem(
    passenger: Passenger,
    ssrGroup: SsrGroup?,
    responseData: TravelDetailsResponse
): TorreNorSsrItemModel {
    val mealDescription = mealDescription(passenger, ssrGroup)
    val isFlightPast = BooleanUtils.orFalse(responseData.flightDetails.flightPassed)
    val isFlightOpen = BooleanUtils.orFalse(responseData.flightDetails.openFlight)
    return TorreNorSsrItemModel(
        ssrType = SsrType2.MEAL,
        property = mealDescription,
        purchaseEnabled = isSsrSelected(SsrType2.MEAL, responseData, passenger),
        isActiveFlight = (!isFlightPast && !isFlightOpen),
        ssrCode = "CATERING"
    )
}

/**
 * Combines the seat text, the rule message, the refund flag and the button type. seatActionType
 * and this function each look up the passenger's SsrAction on their own.
 */
fun buildSeatItem(
    passenger: Passenger,
    ssrGroup: SsrGroup?,
    responseData: TravelDetailsResponse
): TorreNorSsrItemModel {
    val seatDescription = seatDescription(ssrGroup, responseData, passenger)
    val isFlightPast = BooleanUtils.orFalse(responseData.flightDetails.flightPassed)
    val isFlightOpen = BooleanUtils.orFalse(responseData.flightDetails.openFlight)
    val seatRuleMessage = seatRuleMessage(PgsFlight(responseData.flightDetails), passenger)
    val action = SsrAction(
        responseData.flightDetails.passengerSsrDetailList
            ?.firstOrNull { it.passengerId == passenger.passengerId }
            ?.ssrAction
    )
    return TorreNorSsrItemModel(
        ssrType = SsrType2.SEAT,
        property = seatDescription,
        purchaseEnabled = isSsrSelected(SsrType2.SEAT, responseData, passenger),
        isActiveFlight = (!isFlightPast && !isFlightOpen),
        informationAreaText = seatRuleMessage,
        refundEnabled = action.enableSeatRefund,
        buttonType = seatActionType(responseData, ssrGroup, passenger),
        ssrCode = "SEAT"
    )
}

/**
 * purchaseEnabled is always false here, because isSsrSelected has no EQUIPMENT branch.
 */
fun buildEquipmentItem(
    passenger: Passenger,
    ssrGroup: SsrGroup,
    responseData: TravelDetailsResponse
): TorreNorSsrItemModel {
    val equipmentDescription = equipmentDescription(passenger, ssrGroup)
    val isFlightPast = BooleanUtils.orFalse(responseData.flightDetails.flightPassed)
    val isFlightOpen = BooleanUtils.orFalse(responseData.flightDetails.openFlight)
    return TorreNorSsrItemModel(
        ssrType = SsrType2.EQUIPMENT,
        property = equipmentDescription,
        purchaseEnabled = isSsrSelected(SsrType2.EQUIPMENT, responseData, passenger),
        isActiveFlight = (!isFlightPast && !isFlightOpen),
        ssrCode = "EQP"
    )
}

/**
 * Infants get "—". Other passengers get the extra baggage text, or the no-baggage message when
 * extraBaggageText returns null.
 */
fun baggageDescription(
    passenger: Passenger,
    ssrGroup: SsrGroup?,
    flightDetails: ReservationFlight
): String {
    return if (passenger.gender.value == "I") {
            "—"
        } else {
            extraBaggageText(ssrGroup, passenger, flightDetails).orDefault(
                LocalizedStrings.getString(R.string.torreNor_torreNor_noBaggage_message)
            )
        }
}

/**
 * Returns null when the group is missing or the computed weight is zero or null, which lets
 * baggageDescription apply its fallback.
 */
fun extraBaggageText(
    ssrGroup: SsrGroup?,
    passenger: Passenger,
    flightDetails: ReservationFlight
): String? {
    if (ssrGroup == null) return null
    val connectedOtherCarrier = flightDetails.connectedFlight?.otherCarrier
    val otherCarrier = flightDetails.otherCarrier
    // The carrier check looks at the maps' values, not their keys, for either this flight or the
    // connected flight.
    val isIbCarrier = listOf(connectedOtherCarrier, otherCarrier).any {
        it?.values
            ?.contains("flightdetails.operatingCarrierName.IB") == true
    }
    // For that carrier, the weight sums the selectedSsrCode numbers of all the passenger's XBAG
    // entries. Example: codes "10" and "15" give 25, shown through the carrier-specific message.
    val baggageWeight = if (isIbCarrier) {
        ssrGroup.ssrList.filter {
            isBaggageSsrForPassenger(it, passenger)
        }.sumBy {
            it.selectedSsrCode?.toIntOrNull().orZero()
        }
    } else {
        // For other carriers, only the first XBAG entry counts, and its weight is the sum of the
        // values of its ssrName parsed as integers. If no entry matches, the weight is null and
        // the function returns null.
        ssrGroup.ssrList
            .firstOrNull {
                isBaggageSsrForPassenger(it, passenger)
            }
            ?.ssrName
            ?.values
            ?.sumBy {
                it.toIntOrNull().orZero()
            }
    }
    return baggageWeight.takeIf { it != 0 }?.let {
        LocalizedStrings.getString(
            if (isIbCarrier) {
                R.string.torreNor_torreNor_iberia_extraBaggage_message
            } else {
                R.string.torreNor_torreNor_extraBaggage_message
            },
            it
        )
    }
}

/**
 * Infants get "—". Otherwise the first entry for the passenger decides: a PDIE code shows its
 * selected code, any other entry shows the generic exist label, and no entry shows the no-IFE
 * message.
 */
fun ifeDescription(
    ssrGroup: SsrGroup?,
    passenger: Passenger,
    infant: Boolean
): String {
    val ifeSsr = ssrGroup
        ?.ssrList
        ?.find { it.passengerId == passenger.passengerId }
    return when {
        infant -> "—"
        ifeSsr?.ssrCode == "PDIE" -> ifeSsr.selectedSsrCode.toString()
        (ifeSsr != null) -> LocalizedStrings.getString(R.string.general_exist_label)
        else -> LocalizedStrings.getString(R.string.torreNor_torreNor_noIfe_message)
    }
}

/**
 * Returns null when displayMandatorySsrSelection is set or the passenger has no seatInfo.
 * Otherwise the first true flag, checked in the order auto-assigned, free, reissue, refund
 * duration, refund channel, picks the text and the later flags are ignored.
 */
fun seatRuleMessage(
    flightInfo: PgsFlight,
    passenger: Passenger
): ParametricLocalizedTextModel? {
    if (BooleanUtils.orFalse(flightInfo.displayMandatorySsrSelection)) return null
    val seatInfo = flightInfo.passengerSsrDetailList
        ?.firstOrNull { it.passengerId == passenger.passengerId}?.seatInfo
        ?: return null
    return when {
        (seatInfo.autoAssignedZalneNexInfo) -> ParametricLocalizedTextModel(
            R.string.torreNor_torreNor_seatSsr_autoZalneNexUpdateRule_text
        )
        (seatInfo.freeSeatInfo) -> ParametricLocalizedTextModel(
            R.string.torreNor_torreNor_seatSsr_freeSeatsNotChanged_text
        )
        (seatInfo.reissueSeatInfo) -> ParametricLocalizedTextModel(
            R.string.torreNor_torreNor_seatSsr_purchasedSeatsOnFreeSeatPackageChangeRule_text
        )
        (seatInfo.refundSeatDurationInfo) -> ParametricLocalizedTextModel(
            R.string.torreNor_torreNor_seatSsr_refundSeatDurationRule_text,
            parametricPairList = listOf(
                ParametricTextStylePair(
                    textId = R.string.torreNor_torreNor_seatSsr_refundSeatDuration_text
                )
            )
        )
        (seatInfo.refundSeatAllowanceChannelInfo) -> ParametricLocalizedTextModel(
            R.string.torreNor_torreNor_seatSsr_refundSeatChannelRule_text,
            parametricPairList = listOf(
                ParametricTextStylePair(
                    textId = R.string.torreNor_torreNor_seatSsr_refundSeatDigitalChannelRule_text
                ),
                ParametricTextStylePair(
                    textId = R.string.torreNor_torreNor_seatSsr_refundSeat_text
                )
            )
        )
        else -> null
    }
}

/**
 * Infants get "—". Paid (TK) entries are grouped by ssrCode, while free (FR) entries stay
 * separate, so two identical free meals produce two lines. Entries with other statuses are
 * ignored.
 */
fun mealDescription(
    passenger: Passenger,
    ssrGroup: SsrGroup?
): String {
    if (passenger.gender.value == "I") return "—"
    val isNotFree: (PgsSsr)->Boolean = { it.ssrPaymentStatus == "TK" }
    val isFree: (PgsSsr)->Boolean = { it.ssrPaymentStatus == "FR" }
    val ssrList = ssrGroup?.ssrList.orEmpty()
    val purchasedPaidSsr = ssrList
        .filter {
            passenger.passengerId == it.passengerId
        }
        .filter(isNotFree)
        .groupBy { it.ssrCode }
        .values
        .toList()
    val purchasedFreeSsr = ssrList
        .filter {
            passenger.passengerId == it.passengerId
        }
        .filter(isFree)
    // A null summary means the passenger has no FR or TK meal, and the no-meal message is used
    // instead.
    val purchasedSsrMsg = buildMealSummary(purchasedFreeSsr, purchasedPaidSsr)
    return purchasedSsrMsg
        ?: LocalizedStrings.getString(
            R.string.torreNor_torreNor_noMeal_message
        )
}

/**
 * Returns the ssrCode of the first entry with this passenger id, or null when the group is null or
 * has no such entry.
 */
fun findPassengerSsrCode(
    passengerId: String,
    ssrGroup: SsrGroup?
): String? {
    return ssrGroup?.ssrList
        ?.find { it.passengerId == passengerId }
        ?.ssrCode
}

/**
 * Item types follow ssrOrderList, and a null list gives no items. A type listed twice yields its
 * items twice, and types handled by buildItemsForSsr's empty branch add nothing.
 */
fun buildSsrItemsForPassenger(
    passenger: Passenger,
    responseData: TravelDetailsResponse
): ArrayList<TorreNorSsrItemModel> {
    val ssrItems = ArrayList<TorreNorSsrItemModel>()
    val ssrInfo = ReservationSsrInfo(responseData.flightDetails.ssrInfo)
    ssrInfo.ssrOrderList?.forEach { ssrType ->
        var innerType = ssrType
        // OTH entries of the order list are shown as IFE
        if (ssrType.toSsrType() == SsrType.OTH) innerType = SsrType2.IFE
        // Within one type, items keep the sorted order returned by buildItemsForSsr.
        buildItemsForSsr(innerType, passenger, responseData).forEach { ssrItems.add(it) }
    }
    return ssrItems
}
