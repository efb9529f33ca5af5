/*
 * Holds the payment summary detail data: pnrNo plus an optional departure flight, return flight,
 * contact person and passenger count.
 */
package app.paymentsummary

import app.contact.model.ContactInfo
import app.model3.PassengerCount

data class PaymentSummaryDetailUIModel(
    val pnrNo: String,
    val departureFlightModel: PaymentSummaryDetailFlightModel?,
    val returnFlightModel: PaymentSummaryDetailFlightModel?,
    val contactPerson: ContactInfo?,
    val passengerCount: PassengerCount?
)
