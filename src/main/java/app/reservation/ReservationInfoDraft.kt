/*
 * A ReservationInfo whose abstract members are all writable fields, so a caller can fill the
 * reservation in piece by piece instead of taking it from fetched details. All inherited
 * behaviour, such as segment lookup, passenger filters and the payment operation type, reads these
 * fields, so it reflects whatever has been set so far.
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

class ReservationInfoDraft : ReservationInfo() {
    override var departureFlight: PgsFlight? = null
    override var returnFlight: PgsFlight? = null
    override var passengers: ArrayList<Passenger> = ArrayList()
        get() = field
    override var contact: ContactInfo? = null
        get() = field
    override var isOneWay: Boolean = false
    override var flexible: Boolean? = null
        get() = field
    override var paymentDetails: PgsPnrInfo? = null
        get() = field
    override var priceInfo: FareAmount? = null
        get() = field
    override var fares: ArrayList<Fare>? = null
        get() = field
    override var segments: ArrayList<PgsFlight>? = null
        get() = field
    /**
     * Starts as an empty list rather than null, unlike the other nullable fields here.
     */
    override var ticketNumbers: List<String>? = emptyList()
        get() = field
    override var offers: List<PgsMissingSsr>? = null
        get() = field
    override var waiverFlag: Boolean? = null
        get() = field
    override var cabinClass: String? = null
        get() = field
    override var bookingInfo: PgsBaggageDimensions? = null
        get() = field
}
