/*
 * Wraps a flex offer from the availability response as a parcelable list item and tracks which
 * legs it covers through flexStatus and two checkbox flags. The secondary constructors convert the
 * response DTO, and init then calls updateCheckboxes, so on creation the checkboxes follow
 * flexStatus and each leg's flexAvailable flag. After that the status can be set in two ways:
 * refreshFlexStatus reads it back from the SSR cart and the reservation's flights, and
 * updateFlexStatus derives it from the checkboxes the user toggled. The build methods turn the
 * same state into parametric localized texts, and getButtonText picks the button label.
 */
package availability3

import android.os.Parcelable
import api.dto.FlexAvailabilityResponse
import app.localization.LocalizedStrings
import app.model3.Fare
import app.model3.FareAmount
import app.model3.Flex
import app.model3.PgsFlight
import app.model3.SsrType2 as SsrType
import app.reservation.SsrFlowManager
import app.util4.BooleanUtils
import cart.SsrCartManager
import com.lorberix.mea.pegasus.ui.model.SSRCartItem
import com.renbefen.pegasus.R
import kotlinx.parcelize.Parcelize
import pegasus.parametric.text.ParametricLocalizedTextModel
import pegasus.parametric.text.ParametricTextStylePair

/**
 * equals, hashCode and toString are written by hand because this is not a data class; they use
 * every constructor property, including the mutable status and checkbox fields, so an instance's
 * hash changes when those fields change.
 */
@Suppress("UnsafeCallOnNullableType")
@Parcelize
class FlexUiModel(
    val totalFlexFare: Fare?,
    val minFlexFare: FareAmount?,
    val departureFlex: Flex?,
    val returnFlex: Flex?,
    val totalMinFlexFare: FareAmount?,
    val remainingDaystoDeparture: Int?,
    var flexStatus: FlexStatus,
    var departureCheckboxChecked: Boolean,
    var returnCheckboxChecked: Boolean
) : Parcelable, AvailabilityItem {

    /**
     * Builds the model from the response with a status chosen by the caller; the response's min
     * fares are always wrapped in FareAmount, so minFlexFare and totalMinFlexFare are non-null on
     * this path, and init replaces the false checkbox arguments.
     */
    constructor(
        response: FlexAvailabilityResponse,
        flexStatus: FlexStatus
    ) : this(
        response.totalFlexFare?.let { Fare(it) },
        FareAmount(response.minFlexFare),
        response.departureFlex?.let { Flex(it) },
        response.returnFlex?.let { Flex(it) },
        FareAmount(response.totalMinFlexFare),
        response.remainingDaystoDeparture,
        flexStatus,
        false,
        false
    )

    /**
     * Does the same conversion as the constructor above but starts from FLEX_NOT_ADDED, so after
     * init both checkboxes are unchecked.
     */
    constructor(response: FlexAvailabilityResponse) : this(
        response.totalFlexFare?.let { Fare(it) },
        FareAmount(response.minFlexFare),
        response.departureFlex?.let { Flex(it) },
        response.returnFlex?.let { Flex(it) },
        FareAmount(response.totalMinFlexFare),
        response.remainingDaystoDeparture,
        FlexStatus.FLEX_NOT_ADDED,
        false,
        false
    )

    /**
     * Only the three added states produce text; FLEX_NOT_ADDED falls to the else branch and
     * returns an empty string. For a single leg, the label is filled with that leg's port codes,
     * each of which is empty when that leg's Flex is null.
     */
    fun getButtonText(): String {
        return when (flexStatus) {
            FlexStatus.FLEX_ADDED_TO_ALL -> {
                LocalizedStrings.getString(R.string.ssr_flex_flexAddedforAllFlights_button)
            }
            FlexStatus.FLEX_ADDED_TO_DEPARTURE -> {
                LocalizedStrings.getString(
                    R.string.ssr_flex_flexAddedforSpecificFlight_button,
                    departureFlex?.departurePortCode.orEmpty(),
                    departureFlex?.arrivalPortCode.orEmpty()
                )
            }
            FlexStatus.FLEX_ADDED_TO_RETURN -> {
                LocalizedStrings.getString(
                    R.string.ssr_flex_flexAddedforSpecificFlight_button,
                    returnFlex?.departurePortCode.orEmpty(),
                    returnFlex?.arrivalPortCode.orEmpty()
                )
            }
            else -> ""
        }
    }

    /**
     * Puts three bold grey parameters into a regular grey message; the result depends only on
     * resource ids, not on the model's state.
     */
    fun buildFlexDetailSummary(): ParametricLocalizedTextModel {
        val parametricTextStylePairs = listOf(
            ParametricTextStylePair(
                textId = R.string.ssr_selectedFlightsSummary_flexArea_ssrName_title,
                textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
            ),
            ParametricTextStylePair(
                textId = R.string.ssr_selectedFlightsSummary_flexArea_flexDetail_ChangeUntil_text,
                textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
            ),
            ParametricTextStylePair(
                textId = R.string.ssr_selectedFlightsSummary_flexArea_flexDetail_flexOffer_text,
                textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
            )
        )

        return ParametricLocalizedTextModel(
            R.string.ssr_selectedFlightsSummary_flexArea_flexDetail_message,
            R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
            parametricTextStylePairs
        )
    }

    /**
     * Only the SSR name parameter is styled, in the secondary bold style, inside a bold grey
     * title; this text also ignores the model's state.
     */
    fun buildFlexAreaSummary(): ParametricLocalizedTextModel {
        val parametricTextStylePairs = listOf(
            ParametricTextStylePair(
                textId = R.string.ssr_selectedFlightsSummary_flexArea_ssrName_title,
                textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_Secondary
            )
        )

        return ParametricLocalizedTextModel(
            R.string.ssr_selectedFlightsSummary_flexArea_title,
            R.style.PGSTextAppearance_BodyTitle_RobotoBold_GreyBase,
            parametricTextStylePairs
        )
    }

    /**
     * With remainingDaystoDeparture = 5, the list gets a days pair whose parametric part is "5",
     * then the without-penalty pair, and the text variant with remaining days is used; with null,
     * only the without-penalty pair is added and the plain definition text is used.
     */
    fun buildFlexDefinition(): ParametricLocalizedTextModel {
        val parametricTextStylePair = mutableListOf<ParametricTextStylePair>()

        val mainTextId = if (remainingDaystoDeparture != null) {
            parametricTextStylePair.add(
                ParametricTextStylePair(
                    textId = R.string.ssr_flex_remainingDaysToDeparture_text,
                    textStyle = R.style.PGSTextAppearance_RobotoBold_13_GreyBase,
                    parametricPart = remainingDaystoDeparture.toString()
                )
            )
            R.string.ssr_flex_flexDefinitionWithRemainingDays_text
        } else {
            R.string.ssr_flex_flexDefinition_text
        }

        parametricTextStylePair.add(
            ParametricTextStylePair(
                textId = R.string.ssr_flex_withoutPenalty_text,
                textStyle = R.style.PGSTextAppearance_RobotoBold_13_GreyBase
            )
        )

        // No main style is passed, so the model's default for that argument applies.
        return ParametricLocalizedTextModel(mainTextId, parametricPairList = parametricTextStylePair)
    }

    /**
     * The single parameter is the label of minFlexFare, not a resource string, and it is null when
     * minFlexFare is null.
     */
    fun buildPerPassengerSummary(): ParametricLocalizedTextModel {
        val parametricTextStylePairs =
            listOf(
                ParametricTextStylePair(
                    derivedText = minFlexFare?.label,
                    textStyle = R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
                )
            )
        return ParametricLocalizedTextModel(
            R.string.ssr_selectedFlightsSummary_flexArea_perPassenger_label,
            R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
            parametricTextStylePairs
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlexUiModel) return false
        if (totalFlexFare != other.totalFlexFare) return false
        if (minFlexFare != other.minFlexFare) return false
        if (departureFlex != other.departureFlex) return false
        if (returnFlex != other.returnFlex) return false
        if (totalMinFlexFare != other.totalMinFlexFare) return false
        if (remainingDaystoDeparture != other.remainingDaystoDeparture) return false
        if (flexStatus != other.flexStatus) return false
        if (departureCheckboxChecked != other.departureCheckboxChecked) return false
        return returnCheckboxChecked == other.returnCheckboxChecked
    }

    /**
     * Applies the multiply-by-31 pattern over the same fields as equals, in the same order; a null
     * field adds 0 through Kotlin's Any?.hashCode().
     */
    override fun hashCode(): Int {
        var result = totalFlexFare.hashCode()
        result = 31 * result + minFlexFare.hashCode()
        result = 31 * result + departureFlex.hashCode()
        result = 31 * result + returnFlex.hashCode()
        result = 31 * result + totalMinFlexFare.hashCode()
        result = 31 * result + remainingDaystoDeparture.hashCode()
        result = 31 * result + flexStatus.hashCode()
        result = 31 * result + departureCheckboxChecked.hashCode()
        result = 31 * result + returnCheckboxChecked.hashCode()
        return result
    }

    /**
     * Called only from refreshFlexStatus when the reservation has return segments; each leg is
     * checked on its own by isFlightFlexed, and if both legs are flexed the result is
     * FLEX_ADDED_TO_ALL.
     */
    private fun resolveFlexStatus(segmentIds: List<String>): FlexStatus {
        val reservationInfo = SsrFlowManager.reservationInfo
        val departureFlexed = isFlightFlexed(segmentIds, reservationInfo.departureFlight)
        val returnFlexed = isFlightFlexed(segmentIds, reservationInfo.returnFlight)

        return when {
            (departureFlexed && returnFlexed) -> FlexStatus.FLEX_ADDED_TO_ALL
            departureFlexed -> FlexStatus.FLEX_ADDED_TO_DEPARTURE
            returnFlexed -> FlexStatus.FLEX_ADDED_TO_RETURN
            else -> FlexStatus.FLEX_NOT_ADDED
        }
    }

    private fun isFlightFlexed(
        segmentIds: List<String>,
        flight: PgsFlight?
    ): Boolean {
        // A null flight passes a null id, which a list of non-null ids cannot contain, so a
        // missing leg never counts as flexed.
        val flexedDep = segmentIds.contains(flight?.segmentId)

        // flexedCon is null when the flight has no connected flight, and the result then depends
        // on how BooleanUtils.isNotFalse treats null; a connected segment that is missing from the
        // list makes the result false.
        val flexedCon = flight?.connectedFlight?.let {
            segmentIds.contains(it.segmentId)
        }

        return flexedDep.and(BooleanUtils.isNotFalse(flexedCon))
    }

    override fun toString(): String {
        return "FlexUiModel(totalFlexFare=$totalFlexFare, minFlexFare=$minFlexFare, departureFlex=$departureFlex, returnFlex=$returnFlex, totalMinFlexFare=$totalMinFlexFare, remainingDaystoDeparture=$remainingDaystoDeparture, flexStatus=$flexStatus, departureCheckboxChecked=$departureCheckboxChecked, returnCheckboxChecked=$returnCheckboxChecked)"
    }

    /**
     * Runs on every construction, including when Parcelize recreates the instance from a parcel,
     * so the checkbox values passed in are always replaced by values derived from flexStatus.
     */
    init {
        updateCheckboxes()
    }

    /**
     * First maps the status to the two flags, then unchecks any leg whose Flex is null or not
     * flexAvailable. Example: FLEX_ADDED_TO_ALL with returnFlex null leaves departure checked and
     * return unchecked.
     */
    fun updateCheckboxes() {
        when (flexStatus) {
            FlexStatus.FLEX_ADDED_TO_ALL -> {
                departureCheckboxChecked = true
                returnCheckboxChecked = true
            }
            FlexStatus.FLEX_ADDED_TO_DEPARTURE -> {
                departureCheckboxChecked = true
                returnCheckboxChecked = false
            }
            FlexStatus.FLEX_ADDED_TO_RETURN -> {
                departureCheckboxChecked = false
                returnCheckboxChecked = true
            }
            FlexStatus.FLEX_NOT_ADDED -> {
                departureCheckboxChecked = false
                returnCheckboxChecked = false
            }
        }

        // The != true test treats a null Flex and a null or false flexAvailable alike, as
        // unavailable.
        if (departureFlex?.flexAvailable != true) {
            departureCheckboxChecked = false
        }

        if (returnFlex?.flexAvailable != true) {
            returnCheckboxChecked = false
        }
    }

    /**
     * Collects the segment ids of FLEX cart items that are not marked REMOVE and drops items that
     * have no segment id. This method sets only flexStatus; call updateCheckboxes afterwards to
     * bring the checkboxes in line.
     */
    fun refreshFlexStatus() {
        val flexCartItems = SsrCartManager
            .filterCartCopiesByType(SsrType.FLEX) { isNotRemoved(it) }.mapNotNull { it.segmentId }

        val reservationInfo = SsrFlowManager.reservationInfo

        // A one-way trip has only the departure leg, so a flexed departure counts as
        // FLEX_ADDED_TO_ALL rather than FLEX_ADDED_TO_DEPARTURE.
        flexStatus = if (!reservationInfo.hasReturnSegments()) {
            val departureFlexed = isFlightFlexed(flexCartItems, reservationInfo.departureFlight)

            if (departureFlexed) {
                FlexStatus.FLEX_ADDED_TO_ALL
            } else {
                FlexStatus.FLEX_NOT_ADDED
            }
        } else {
            resolveFlexStatus(flexCartItems)
        }
    }

    /**
     * Works the opposite way to updateCheckboxes by deriving the status from the flags. Example:
     * departure checked, return unchecked and returnFlex present gives FLEX_ADDED_TO_DEPARTURE,
     * while the same flags with returnFlex null give FLEX_ADDED_TO_ALL.
     */
    fun updateFlexStatus() {
        // A checked leg covers all flights when the other leg has no flex offer
        flexStatus = when {
            (departureCheckboxChecked && returnCheckboxChecked) ||
                (departureCheckboxChecked && returnFlex == null) ||
                (returnCheckboxChecked && departureFlex == null) ->
                FlexStatus.FLEX_ADDED_TO_ALL
            departureCheckboxChecked -> FlexStatus.FLEX_ADDED_TO_DEPARTURE
            returnCheckboxChecked -> FlexStatus.FLEX_ADDED_TO_RETURN
            else -> FlexStatus.FLEX_NOT_ADDED
        }
    }

    companion object {
        /**
         * Compares the item's status to REMOVE by identity; refreshFlexStatus uses this as its
         * cart filter.
         */
        fun isNotRemoved(it: SSRCartItem) = (it.status !== SSRCartItem.Status.REMOVE)
    }
}
