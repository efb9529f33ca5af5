/*
 * Supplies the check-in variant of the baggage presenter, reading passengers and flight data from
 * CheckinSsrManager and overriding the base presenter's hooks. Passenger ids, passengers and the
 * first flight id are read once when the screen is constructed, while flight and segmentId are
 * looked up again on each access. The base presenter builds the baggage info item unless the
 * response carries one of four free-baggage message keys. For those keys this class builds its own
 * message.
 */
package app.baggage.ui

import app.checkin.CheckinSsrManager
import app.localization.LocalizedStrings
import app.model3.Passenger
import app.model3.PgsFlight
import app.reservation.SsrFlowManager
import api.dto.BaggageAvailabilityResponse
import com.lorberix.mea.pegasus.api.model.CampaignFilter
import com.renbefen.pegasus.R

class BaggageSsrScreen : BaggagePresenter() {
    /**
     * Computed once at construction, so ssrCodes returns passenger ids (null ids become empty
     * strings) as they were when the screen was created.
     */
    private val segmentNames: List<String> =
        CheckinSsrManager.checkinInfo.passengers.map { it.passengerId.orEmpty() }

    /**
     * Read once at construction; pnr returns this value.
     */
    private val checkInLabel: String? = CheckinSsrManager.firstFlightId

    private val journeys: List<Passenger> = CheckinSsrManager.checkinInfo.passengers

    override fun createHeaderItem(): EmptyState = EmptyState

    override val campaignFilter: CampaignFilter get() = CampaignFilter.CHECKIN

    override val nextFlight: PgsFlight? get() = null

    override fun trackBaggageView() {
    }

    override val retryTag: String?
        get() = null

    /**
     * Finds the reservation flight whose segment matches the current check-in flight. segmentId
     * depends on this match.
     */
    override val flight: PgsFlight?
        get() = SsrFlowManager.reservationInfo.findFlight(
            CheckinSsrManager.checkinInfo.flight?.segmentId
        )

    override val ssrCodes: List<String> get() = segmentNames

    override val pnr: String? get() = checkInLabel

    override val passengers: List<Passenger> get() = journeys

    override val segmentId: String? get() = flight?.segmentId

    /**
     * Chooses between the base presenter's info item and a free-baggage message built here, based
     * on the response's message key.
     */
    override fun createBaggageInfoItem(response: BaggageAvailabilityResponse): SsrInfoMessage {
        val freeBaggagePackageBundlePriceItems = setOf(
            "ssr.baggageMessage.sameFreeBagwPack",
            "ssr.baggageMessage.differentFreeBagwPack"
        )

        val freeBaggageBundlePriceItems = setOf(
            "ssr.baggageMessage.sameFreeBag",
            "ssr.baggageMessage.differentFreeBag"
        )

        // A null key, or any key outside both sets, goes to the base presenter. A key such as
        // "ssr.baggageMessage.sameFreeBag" takes the custom branch.
        return if (!freeBaggagePackageBundlePriceItems.contains(response.freeBaggageMessage?.key) &&
            !freeBaggageBundlePriceItems.contains(response.freeBaggageMessage?.key)
        ) {
            super.createBaggageInfoItem(response)
        } else {
            val tooltipMessage = buildTooltipMessage(response)
            // retryTag always returns null in this class, so this flag is always true here.
            val isTooltipOnly = retryTag == null

            var generalMessage = LocalizedStrings.getString(R.string.ssr_baggage_freeBaggage_general_message)

            // The reason text is appended only when a disable reason is present. Otherwise the
            // general message is used on its own.
            if (response.disableSsrReason != null) {
                generalMessage += buildBaggageMessage(response.bundleName, response.disableSsrReason)
            }

            SsrInfoMessage(generalMessage, tooltipMessage, isTooltipOnly)
        }
    }
}
