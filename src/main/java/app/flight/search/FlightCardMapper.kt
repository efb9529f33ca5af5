/*
 * Turns member reservation responses, PNR flight lists and reservation info into flight card UI
 * models, each with one header built from PNR info and a list of flight items. mapSearchResponse
 * makes one card per flight, while buildFlightCards makes one card per PNR and adds past-flight
 * flags, arrow visibility and status notices. Notices come from flightStatusCard, which falls back
 * to cancelledStatusCard with the flow type read from the shared SsrFlowManager.reservationInfo,
 * so the cards depend on that state at the time of the call.
 */
package app.flight.search

import api.dto.GetMemberReservationResponse
import api.dto.MembershipPnrInfo
import app.localization.LocalizedStrings
import app.model3.PassengerCount
import app.model3.PgsFlight
import app.model3.PgsPnrInfo
import app.reservation.ReservationInfo
import app.reservation.SsrFlowManager
import app.util4.BooleanUtils
import com.lorberix.mea.pegasus.api.model.LegStatus
import com.renbefen.pegasus.R
import java.time.LocalDateTime

object FlightCardMapper {

    // Flow types 0 and 11 show the cancelled-by-airline notice, 6 and 7 the plain cancelled notice
    fun cancelledStatusCard(navigationFlow: Int): SearchFlightInformationAreaUIModel? {
        // Any flow type not listed yields null, meaning the flight item shows no notice.
        return when (navigationFlow) {
            0, 11 -> {
                SearchFlightInformationAreaUIModel(
                    icon = R.drawable.ic_warning_24_filled_error,
                    message = LocalizedStrings.getString(
                        R.string.manageMyBooking_flightCard_cancelledFlightByPegasus_text
                    ),
                    isInvoluntarilyCancelled = true
                )
            }
            6, 7 -> {
                SearchFlightInformationAreaUIModel(
                    icon = R.drawable.ic_icons_16_cross,
                    message = LocalizedStrings.getString(R.string.manageMyBooking_flightCard_cancelledFlight_text)
                )
            }
            else -> null
        }
    }

    /**
     * A voluntary cancellation wins over leg status, so a vol-cancelled flight gets the receipt
     * notice even when its legStatus is OTHER; any other OTHER leg gets no notice, and every
     * remaining leg defers to the flow-type mapping.
     */
    fun PgsFlight.flightStatusCard(): SearchFlightInformationAreaUIModel? {
        return when {
            this.volCancelledFlight -> SearchFlightInformationAreaUIModel(
                icon = R.drawable.ic_icon_info_colored_24,
                message = LocalizedStrings.getString(R.string.manageMyBooking_flightCard_volCancelledFlightWReceipt_text),
            )

            this.legStatus == LegStatus.OTHER -> null
            else -> cancelledStatusCard(SsrFlowManager.reservationInfo.flowType)
        }
    }

    @JvmStatic
    fun mapSearchResponse(response: GetMemberReservationResponse): ArrayList<FlightCardUIModel> {
        val cardList = ArrayList<FlightCardUIModel>()

        // A null memberPnrList gives an empty list, and a PNR with null memberFlights adds no
        // card.
        response.memberPnrList?.forEach { memberPnr ->
            val headerModel = memberPnr.pnrInfo.toOverviewModel()

            // One card per flight: a PNR with three flights yields three cards that share the same
            // header model instance.
            memberPnr.memberFlights?.forEach { flight ->
                val pgsFlight = PgsFlight(flight)
                val searchFlightItemModelList = arrayListOf(
                    SearchFlightItemModel(
                        flight = pgsFlight,
                        arrowVisible = false,
                    )
                )
                cardList.add(
                    FlightCardUIModel(
                        headerModel = headerModel,
                        flightItemModelList = searchFlightItemModelList
                    )
                )
            }
        }

        return cardList
    }

    @JvmOverloads
    @JvmStatic
    fun buildFlightCards(
        response: GetMemberReservationResponse, updatePastFlights: Boolean = false, isPastFlight: Boolean = false
    ): ArrayList<FlightCardUIModel> {
        val cardList = ArrayList<FlightCardUIModel>()

        response.memberPnrList?.forEach { memberPnr ->
            val allPastFlights = memberPnr.memberFlights?.all { it.arrivalDateTime.isBefore(LocalDateTime.now()) }
            // The past state applies only when the caller asks for it; for example, all arrivals
            // yesterday but updatePastFlights false leaves isPastFlights false and the card
            // clickable.
            val isPastFlights = BooleanUtils.orFalse(allPastFlights) && updatePastFlights
            val headerModel = memberPnr.pnrInfo.toOverviewModel(isPastFlights)

            val searchFlightItemModelList = memberPnr.memberFlights
                ?.map { PgsFlight(it) }
                ?.map {
                    SearchFlightItemModel(
                        flight = it,
                        arrowVisible = !it.volCancelledFlight && !isPastFlight
                    ).apply {
                        informationAreaUIModel = it.flightStatusCard()
                    }
                }.orEmpty()

            cardList.add(
                FlightCardUIModel(
                    headerModel = headerModel,
                    flightItemModelList = searchFlightItemModelList,
                    clickable = !isPastFlights
                )
            )
        }
        return cardList
    }

    @JvmStatic
    fun mapPnrFlights(pnrFlightList: List<PgsFlight>, pnrInfo: PgsPnrInfo?): FlightCardUIModel {
        // A null pnrInfo still builds a header with an empty pnrNo; arrows are always hidden and
        // no status notice is set.
        return FlightCardUIModel(
            headerModel = pnrInfo.toOverviewModelFromPnr(),
            flightItemModelList = pnrFlightList.map { flight ->
                SearchFlightItemModel(
                    flight = flight,
                    arrowVisible = false
                )
            }
        )
    }

    @JvmStatic
    fun mapPnrResponse(response: ReservationInfo): FlightCardUIModel {
        // The header comes from the reservation's paymentDetails and the items from allSegments,
        // with arrows hidden and no notices.
        return FlightCardUIModel(
            headerModel = response.paymentDetails.toOverviewModelFromPnr(),
            flightItemModelList = response.allSegments.map { flight ->
                SearchFlightItemModel(
                    flight = flight,
                    arrowVisible = false
                )
            }
        )
    }

    @JvmOverloads
    fun MembershipPnrInfo?.toOverviewModel(updatePastFlights: Boolean = false): SearchFlightHeaderModel {
        // A null receiver gives an empty pnrNo and null status and option time; pnrStatus and
        // status both take the same status value.
        return SearchFlightHeaderModel(
            pnrNo = this?.pnrNo.orEmpty(),
            passengerCount = PassengerCount(this),
            pnrStatus = this?.status,
            pnrOptionDateTime = this?.pnrOptionDateTime,
            groupReservation = BooleanUtils.orFalse(this?.groupReservation),
            status = this?.status,
            pastFlight = updatePastFlights
        )
    }

    fun PgsPnrInfo?.toOverviewModelFromPnr(): SearchFlightHeaderModel {
        // Mirrors toOverviewModel but reads optionDateTime and leaves pastFlight at the header
        // model's default.
        return SearchFlightHeaderModel(
            pnrNo = this?.pnrNo.orEmpty(),
            passengerCount = PassengerCount(this),
            pnrStatus = this?.status,
            pnrOptionDateTime = this?.optionDateTime,
            groupReservation = BooleanUtils.orFalse(this?.groupReservation),
            status = this?.status
        )
    }
}
