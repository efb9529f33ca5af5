/*
 * Turns a PassengerBaggageSelection into the styled texts, tooltip and icon states for a
 * passenger's cabin and checked baggage on one segment. Most choices combine the model's own flags
 * with BaggageFlightLookup queries over BAGGAGE cart items for the same passenger and segment,
 * sometimes limited to the KK payment status, and with the reservation's all-domestic flag from
 * SsrFlowManager. buildCompositeText puts the selection form of buildBaggageContent above
 * buildBaggageDisplayText, while getCheckinBaggageState and getBaggageState pick the icons.
 * Nothing is cached, so every call reflects the cart and reservation as they are at that moment.
 */
package app.baggage2

import app.baggage.ui.IconState
import app.baggage.ui.PassengerBaggageSelection
import app.localization.LocalizedStrings
import animation.formatOrFreeLabel
import app.reservation.SsrFlowManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.withStyle
import app.theme.AppTypography
import baggage.selection2.CabinBaggageSelectionState
import com.lorberix.mea.pegasus.api.model.CabinBaggageState
import com.lorberix.mea.pegasus.api.model.CampaignFilter
import com.renbefen.pegasus.R
import pgs.ui.PgsTextUiModel
import pgs.ui.SpannableItem

object CabinBaggagePresenter {

    /**
     * The caption-styled "added" label comes first, then the body-styled price; the two
     * formatAmount flags are opposite values of isFfRedemption, and a missing fare passes an empty
     * string into the price label.
     */
    fun buildAddedPriceText(model: PassengerBaggageSelection): AnnotatedString {
        return AnnotatedString.Builder().apply {
            withStyle(AppTypography.captionStyle().toSpanStyle()) {
                append(LocalizedStrings.getString(R.string.ssr_baggage_cabinBaggage_added_label))
            }
            withStyle(AppTypography.bodyStyle().toSpanStyle()) {
                append(
                    LocalizedStrings.getString(R.string.ssr_baggage_cabinBaggage_added_price_label, model.pdbgPassenger?.fare?.formatAmount(!model.isFfRedemption, model.isFfRedemption).orEmpty())
                )
            }
        }.toAnnotatedString()
    }

    /**
     * Baggage available on the segment or an option already chosen leads to the fare summary when
     * a KK cart item with a code other than PDBG exists, and to the check-in text otherwise; with
     * neither, the fixed no-baggage text is shown and isSelection is ignored.
     */
    fun buildBaggageContent(isSelection: Boolean = false, model: PassengerBaggageSelection): AnnotatedString {
        return if (model.isAvailableForSegment || model.hasSelectedOption()) {
            if (BaggageFlightLookup.hasKkMatchingItem(model.passenger?.passengerId, model.segmentId) { it.ssrCode != "PDBG" }) {
                buildFareSummary(model)
            } else {
                buildCheckinBaggageText(model, isSelection)
            }
        } else {
            buildNoBaggageText()
        }
    }

    /**
     * A null state gives empty text. EMPTY shows "no baggage" for an invalid passenger type,
     * "included" when the reservation is all-domestic, and otherwise lets the cart decide through
     * buildNoSelectionText.
     */
    fun buildBaggageDisplayText(model: PassengerBaggageSelection): AnnotatedString {
        return when (model.selectionState) {
            null -> AnnotatedString("")
            CabinBaggageSelectionState.INCLUDED -> buildCabinBaggageText(true)
            CabinBaggageSelectionState.SELECTED -> buildAddedPriceText(model)
            CabinBaggageSelectionState.NOT_SELECTED -> buildCabinBaggageText(false)
            CabinBaggageSelectionState.EMPTY -> {
                if (!model.hasValidPassengerType()) buildCabinBaggageText(false) else if (isBaggageSelectionEnabled()) buildBaggageIncludedText() else buildNoSelectionText(model)
            }
        }
    }

    fun buildBaggageIncludedText(): AnnotatedString = AnnotatedString.Builder().apply {
        append(LocalizedStrings.getString(R.string.ssr_baggage_cabinBaggage_label, LocalizedStrings.getString(R.string.ssr_baggage_cabinBaggage_baggageIncluded_label)))
    }.toAnnotatedString()

    /**
     * isAvailable only picks which label, included or no baggage, is put into the cabin-baggage
     * label.
     */
    fun buildCabinBaggageText(isAvailable: Boolean): AnnotatedString {
        val labelRes = if (isAvailable) R.string.ssr_baggage_cabinBaggage_baggageIncluded_label else R.string.ssr_baggage_noBaggage_label
        return AnnotatedString.Builder().apply {
            withStyle(AppTypography.bodyStyle().toSpanStyle()) {
                append(LocalizedStrings.getString(R.string.ssr_baggage_cabinBaggage_label, LocalizedStrings.getString(labelRes)))
            }
        }.toAnnotatedString()
    }

    fun buildCabinBaggageTooltip(model: PassengerBaggageSelection): PgsTextUiModel {
        // The order of these eight arguments must match the placeholders of the limit-exceeded
        // string, and each value appears again in the span list below so that the same substrings
        // get the span style.
        val formatArgs = arrayOf(
            LocalizedStrings.getString(R.string.ssr_baggage_cabinBaggage_underSeatBag_amount_information_text),
            LocalizedStrings.getString(R.string.ssr_baggage_cabinBaggage_underSeatBag_max_information_text), model.underSeatBagDimension, model.underSeatBagWeight,
            LocalizedStrings.getString(R.string.ssr_baggage_cabinBaggage_underSeatBag_weight_information_text),
            LocalizedStrings.getString(R.string.ssr_baggage_cabinBaggage_bundleIncluded_penalty_amount_EUR_text),
            LocalizedStrings.getString(R.string.ssr_baggage_cabinBaggage_noBaggage_tooltip_EUR_text),
            LocalizedStrings.getString(R.string.ssr_baggage_cabinBaggage_noBaggage_tooltip_penalty_text)
        )
        val text = LocalizedStrings.getString(R.string.ssr_baggage_cabinBaggage_limitExceeded_secondInfo_new_text, *formatArgs)
        // Keep this list in step with formatArgs; a value added there without a span here is left
        // in the plain tooltip style.
        val spans = listOf(
            SpannableItem(LocalizedStrings.getString(R.string.ssr_baggage_cabinBaggage_underSeatBag_amount_information_text), AppTypography.spanStyles().toSpanStyle()),
            SpannableItem(LocalizedStrings.getString(R.string.ssr_baggage_cabinBaggage_underSeatBag_max_information_text), AppTypography.spanStyles().toSpanStyle()),
            SpannableItem(model.underSeatBagDimension, AppTypography.spanStyles().toSpanStyle()),
            SpannableItem(model.underSeatBagWeight, AppTypography.spanStyles().toSpanStyle()),
            SpannableItem(LocalizedStrings.getString(R.string.ssr_baggage_cabinBaggage_underSeatBag_weight_information_text), AppTypography.spanStyles().toSpanStyle()),
            SpannableItem(LocalizedStrings.getString(R.string.ssr_baggage_cabinBaggage_bundleIncluded_penalty_amount_EUR_text), AppTypography.spanStyles().toSpanStyle()),
            SpannableItem(LocalizedStrings.getString(R.string.ssr_baggage_cabinBaggage_noBaggage_tooltip_EUR_text), AppTypography.spanStyles().toSpanStyle()),
            SpannableItem(LocalizedStrings.getString(R.string.ssr_baggage_cabinBaggage_noBaggage_tooltip_penalty_text), AppTypography.spanStyles().toSpanStyle())
        )
        return PgsTextUiModel(text, AppTypography.tooltipTextStyle(), spans)
    }

    /**
     * hasBaggage holds only when the segment has baggage and nothing is selected. For example,
     * with isSelection false, an option selected and no non-PDBG cart item, both hasBaggage and
     * hasChargeable are false, so the no-baggage label is shown.
     */
    fun buildCheckinBaggageText(model: PassengerBaggageSelection, isSelection: Boolean): AnnotatedString {
        val hasBaggage = model.isAvailableForSegment && !model.hasSelectedOption()
        val hasChargeable = BaggageFlightLookup.hasMatchingItem(model.passenger?.passengerId, model.segmentId) { it.ssrCode != "PDBG" }
        val labelRes = if (isSelection) R.string.ssr_baggageAllowance_message else R.string.ssr_baggage_checkinBaggage_label
        return AnnotatedString.Builder().apply {
            withStyle(AppTypography.bodyStyle().toSpanStyle()) {
                // In selection mode the raw selectionKey is the argument; outside it, the weight
                // label wraps selectionKey unless both flags are false.
                val param = if (isSelection) model.selectionKey else if (!hasChargeable && !hasBaggage) LocalizedStrings.getString(R.string.ssr_baggage_noBaggage_label) else LocalizedStrings.getString(R.string.ssr_baggage_checkinBaggage_weight_label, model.selectionKey)
                append(LocalizedStrings.getString(labelRes, param))
            }
        }.toAnnotatedString()
    }

    /**
     * The early returns run in order, so an unavailable segment wins over an invalid passenger
     * type, and that wins over a selected option.
     */
    fun getCheckinBaggageState(model: PassengerBaggageSelection): IconState {
        if (!model.isAvailableForSegment) return IconState.NOT_INCLUDED_HIGHLIGHTED
        if (!model.hasValidPassengerType()) return IconState.NOT_INCLUDED_NOT_HIGHLIGHTED
        if (model.hasSelectedOption()) return IconState.INCLUDED_HIGHLIGHTED

        // An option whose value is "-1", or a KK XBAG cart item, is enough for
        // INCLUDED_HIGHLIGHTED; a null passenger id is turned into an empty string here before the
        // cart comparison.
        val hasNegativeValueOption = model.passengerBaggage.baggageList.any { it.value == "-1" }
        val hasExtraBaggage = BaggageFlightLookup.hasKkMatchingItem(model.passenger?.passengerId.orEmpty(), model.segmentId) { it.ssrCode == "XBAG" }

        return if (!hasExtraBaggage && !hasNegativeValueOption) {
            // This point is reached only with the segment available and no option selected, so the
            // inner condition holds and the result is NOT_INCLUDED_NOT_HIGHLIGHTED.
            if (model.isAvailableForSegment && !model.hasSelectedOption()) IconState.NOT_INCLUDED_NOT_HIGHLIGHTED else IconState.NOT_INCLUDED_HIGHLIGHTED
        } else {
            IconState.INCLUDED_HIGHLIGHTED
        }
    }

    /**
     * The first line uses the selection form of the content, with selectionKey as the label
     * argument, and the second line is the cabin-baggage display text.
     */
    fun buildCompositeText(model: PassengerBaggageSelection): AnnotatedString = AnnotatedString.Builder().apply {
        withStyle(AppTypography.bodyStyle().toSpanStyle()) {
            append(buildBaggageContent(true, model))
        }
        append("\n")
        append(buildBaggageDisplayText(model))
    }.toAnnotatedString()

    /**
     * Each missing label becomes empty, but both newlines are always appended; with no selected
     * option the result is just "\n\n", and an option of value "0" gives its name followed by two
     * empty lines.
     */
    fun buildFareSummary(model: PassengerBaggageSelection): AnnotatedString {
        val addedLabel = getAddedBaggageLabel(model).orEmpty()
        val farePrice = getBagFareLabel(model).orEmpty()
        val totalWeight = getTotalBaggageLabel(model).orEmpty()

        return AnnotatedString.Builder().apply {
            withStyle(AppTypography.bodyStyle().toSpanStyle()) {
                append(addedLabel)
                append("\n")
                append(farePrice)
                append("\n")
                append(totalWeight)
            }
        }.toAnnotatedString()
    }

    fun buildNoBaggageText(): AnnotatedString = AnnotatedString.Builder().apply {
        withStyle(AppTypography.bodyStyle().toSpanStyle()) {
            append(LocalizedStrings.getString(R.string.ssr_baggage_checkinBaggage_label, LocalizedStrings.getString(R.string.ssr_baggage_noBaggage_label)))
        }
    }.toAnnotatedString()

    fun buildNoSelectionText(model: PassengerBaggageSelection): AnnotatedString {
        return if (BaggageFlightLookup.hasKkMatchingItem(model.passenger?.passengerId, model.segmentId) { it.ssrCode == "PDBG" })
            buildAddedPriceText(model)
        else buildCabinBaggageText(BaggageFlightLookup.hasMatchingItem(model.passenger?.passengerId, model.segmentId) { it.ssrCode == "PDBG" })
    }

    /**
     * The value "0" shows the option's own name in place of the added-baggage label with the
     * value.
     */
    fun getAddedBaggageLabel(model: PassengerBaggageSelection): String? {
        return model.selectedOption?.let { option ->
            if (option.value == "0") option.name else LocalizedStrings.getString(R.string.ssr_baggage_addedBaggage_label, option.value)
        }
    }

    /**
     * No fare line is produced for the value "0"; other fares go through formatOrFreeLabel.
     */
    fun getBagFareLabel(model: PassengerBaggageSelection): String? {
        return model.selectedOption?.takeIf { it.value != "0" }?.let { option ->
            LocalizedStrings.getString(R.string.ssr_baggage_bagFare_label, option.fare.formatOrFreeLabel())
        }
    }

    /**
     * Only EMPTY depends on the cart and reservation; every other state maps directly to a fixed
     * icon.
     */
    fun getBaggageState(model: PassengerBaggageSelection): IconState = when (model.selectionState) {
        null -> IconState.NOT_INCLUDED_NOT_HIGHLIGHTED
        CabinBaggageSelectionState.INCLUDED, CabinBaggageSelectionState.SELECTED -> IconState.INCLUDED_HIGHLIGHTED
        CabinBaggageSelectionState.NOT_SELECTED -> IconState.NOT_INCLUDED_HIGHLIGHTED
        CabinBaggageSelectionState.EMPTY -> resolveCabinBaggageState(model)
    }

    fun getTotalBaggageLabel(model: PassengerBaggageSelection): String? {
        return model.selectedOption?.takeIf { it.value != "0" }?.let { option ->
            LocalizedStrings.getString(R.string.ssr_baggage_totalBaggage_label, option.totalBaggageWeight.toString())
        }
    }

    /**
     * Reads the reservation's isAllDomestic flag again on each call.
     */
    fun isBaggageSelectionEnabled(): Boolean = SsrFlowManager.getReservationInfo2().isAllDomestic

    /**
     * An invalid passenger type is checked before the all-domestic rule, so such passengers never
     * get the included icon here.
     */
    fun resolveCabinBaggageState(model: PassengerBaggageSelection): IconState {
        if (!model.hasValidPassengerType()) return IconState.NOT_INCLUDED_NOT_HIGHLIGHTED
        if (isBaggageSelectionEnabled()) return IconState.INCLUDED_HIGHLIGHTED

        val pdbgMatch = BaggageFlightLookup.hasMatchingItem(model.passenger?.passengerId.orEmpty(), model.segmentId) { it.ssrCode == "PDBG" }
        val segmentExists = BaggageFlightLookup.findSegmentBaggage(model.segmentId, model.passenger?.passengerId) != null
        // Example: a LIMIT_EXCEEDED cabin state makes this false whatever the cart holds.
        // Otherwise it is true when the reservation segment has a PDBG SSR for the passenger, or
        // when the campaign filter is neither SSR nor CHECKIN.
        val skipRequired = model.cabinBaggageState != CabinBaggageState.LIMIT_EXCEEDED && (segmentExists || model.campaignFilter !in setOf(CampaignFilter.SSR, CampaignFilter.CHECKIN))

        // When skipRequired is true, a PDBG cart item for this passenger and segment in any
        // payment status is what decides between the included icon and the plain not-included
        // icon.
        return if (!skipRequired) {
            IconState.NOT_INCLUDED_HIGHLIGHTED
        } else if (pdbgMatch) {
            IconState.INCLUDED_HIGHLIGHTED
        } else {
            IconState.NOT_INCLUDED_NOT_HIGHLIGHTED
        }
    }
}
