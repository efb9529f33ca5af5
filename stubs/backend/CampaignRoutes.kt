// Stands in for the airline's backend: the campaigns a reservation may use (the data file's codes,
// those for members only when a member is signed in, those for return flights only when the
// reservation has one) and validating a campaign code with its PIN, which applies its discount to
// the reservation's flights.
package backend

import api.dto.AvailableCampaign
import api.dto.GetAvailableCampaignsResponse
import api.dto.ValidateCampaignRequest
import com.lorberix.mea.pegasus.api.CampaignApi

internal class CampaignRoutes(private val server: BackendServer) {
    private val data = server.data
    private val state = server.state
    private val airline = Airline(server)

    fun register() = with(server) {
        on(CampaignApi::getAvailableCampaigns) {
            val booking = airline.bookingOrFail(query("pnrId"))
            GetAvailableCampaignsResponse(usable(booking, token).map { campaign ->
                AvailableCampaign(campaign.code, airline.tr(campaign.nameKey), false, campaign.memberOnly, false, false)
            })
        }
        on(CampaignApi::validateCampaign) {
            val request = body<ValidateCampaignRequest>()
            val booking = airline.bookingOrFail(request.pnrId)
            // The app sends a listed campaign's code, or only the PIN a user typed (which names its campaign).
            val campaign = usable(booking, token).firstOrNull {
                it.code.equals(request.campaignCode, ignoreCase = true) ||
                    (request.campaignCode == null && it.pin != null && it.pin == request.campaignPinNumber)
            }
                ?: throw Errors.notAllowed("backend_error_campaignNotValid_message", request.campaignCode.orEmpty())
            if (campaign.pin != null && campaign.pin != request.campaignPinNumber) throw Errors.invalid("campaignPinNumber")
            if (booking.campaignCode == null) {
                val factor = java.math.BigDecimal.ONE - campaign.percent.movePointLeft(2)
                booking.activeLegs().forEach { it.adultFare = it.adultFare.multiply(factor).setScale(2, java.math.RoundingMode.HALF_UP) }
                booking.campaignCode = campaign.code
            }
            null
        }
    }

    private fun usable(booking: Booking, token: String?): List<CampaignData> {
        val member = state.memberOf(token)
        val international = booking.activeLegs().any { airline.flight(it.segmentId)?.domestic == false }
        return data.campaigns.filter { campaign ->
            (!campaign.memberOnly || member != null) &&
                (!campaign.returnFlight || booking.activeLegs().any { !it.departureFlight }) &&
                (campaign.international == null || campaign.international == international) &&
                booking.status == "OP"
        }
    }
}
