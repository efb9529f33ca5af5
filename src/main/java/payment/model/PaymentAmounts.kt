package paymentmodel

import app.model3.FareAmount

/** A campaign's discount on the reservation's total; none until the campaign service prices it. */
data class CampaignDiscount(val amount: FareAmount? = null)

/** The commission the selected card option adds to the total, with its display label. */
data class CommissionFee(val fee: FareAmount? = null, val label: String? = null)
