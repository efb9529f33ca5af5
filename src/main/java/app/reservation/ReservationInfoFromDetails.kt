/*
 * Builds a ReservationInfo from fetched reservation details while keeping the flow state of an
 * existing one. The flow fields (record locator, flow type, paid flag, segment ids, currency,
 * extra charges, redemption) come from the earlier ReservationInfo. Each abstract member is read
 * once from the PgsReservationDetails at construction. Instances are made only through create,
 * since the constructor is private.
 */
package app.reservation

import app.model3.ContactInfo
import app.model3.Fare
import app.model3.FareAmount
import app.model3.Passenger
import app.model3.PgsBaggageDimensions
import app.model3.PgsFlight
import app.model3.PgsMissingSsr
import app.model3.PgsPnrInfo
import app.model3.PgsReservationDetails

class ReservationInfoFromDetails private constructor(
    reservationDetails: PgsReservationDetails,
    reservationInfo: ReservationInfo
) : ReservationInfo() {

    /**
     * Base-class fields not copied here, such as pendingCharges, refundAmount, commissionFee and
     * seatSelectionSkipped, keep their defaults in the new object.
     */
    init {
        recordLocator = reservationInfo.recordLocator
        flowType = reservationInfo.flowType
        paid = reservationInfo.paid
        segmentIds = reservationInfo.segmentIds
        currencyCode = reservationInfo.currencyCode
        extraCharges = reservationInfo.extraCharges
        redemption = reservationInfo.redemption
    }

    override var passengers: ArrayList<Passenger> = reservationDetails.passengerList
    override var contact: ContactInfo? = reservationDetails.contactPersonSummary
    override var paymentDetails: PgsPnrInfo? = reservationDetails.pnrInfo
    override val offers: List<PgsMissingSsr>? = reservationDetails.missingSsrList
    override var priceInfo: FareAmount? = reservationDetails.totalFare
    override var fares: ArrayList<Fare>? = reservationDetails.totalFareDetailList
    override val segments: ArrayList<PgsFlight>? = reservationDetails.flights
    override var ticketNumbers: List<String>? = reservationDetails.ticketNumberList
    override val bookingInfo: PgsBaggageDimensions? = reservationDetails.baggageDimensions
    override var returnFlight: PgsFlight? = reservationDetails.returnFlight
    override var departureFlight: PgsFlight? = reservationDetails.departureFlight
    /**
     * Computed once, at construction: a reservation whose details carry no return flight is
     * one-way, and later assignments to returnFlight do not change this value.
     */
    override var isOneWay: Boolean = reservationDetails.returnFlight == null
    override val flexible: Boolean? = reservationDetails.verificationRequired
    override val waiverFlag: Boolean? = reservationDetails.allSeatsCheckedIn
    override val cabinClass: String? = reservationDetails.insurancePassportNo

    companion object {
        fun create(reservationDetails: PgsReservationDetails, reservationInfo: ReservationInfo): ReservationInfoFromDetails {
            return ReservationInfoFromDetails(
                reservationDetails, reservationInfo
            )
        }
    }
}
