/*
 * Carries the values a payment summary shows; either port may be null.
 */
package app.contact.model

data class PaymentSummaryUIModel(
    val pnrNo:String,
    val isRoundTrip:Boolean,
    val departurePort:AddressModel?,
    val arrivalPort:AddressModel?,
    val passengerText:String
)
