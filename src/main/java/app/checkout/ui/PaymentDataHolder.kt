/*
 * Read-only snapshot of one checkout for the payment screen: operation type, flow, amounts,
 * reservation identifiers, user details and the chosen payment method. Most fields default to
 * empty, zero or null, so a holder can be built from partial data.
 */
package app.checkout.ui

import app.model3.FareAmount
import app.model3.PaymentOption
import app.model3.PaymentType
import app.model3.PgsCampaign
import com.lorberix.mea.pegasus.api.model.PaymentOperationType

data class PaymentDataHolder(
  val operationType: PaymentOperationType,
  val navigationFlow: Int,
  val user: User,
  val currency: String = "",
  val totalPoints: Double = 0.0,
  val pnrNo: String = "",
  val pnrId: String = "",
  val appliedCampaign: PgsCampaign? = null,
  val ffRedemption: Boolean = false,
  val optionExtensionId: String? = null,
  val totalFare: FareAmount? = null,
  val giftCardFare: FareAmount? = null,
  val paymentSelection: PaymentSelection? = null,
  val commissionFee: FareAmount? = null,
  val isLoggedIn: Boolean = false,
  val sessionId: String? = null

) {

  /**
   * PaymentDataProvider fills smsSelected from the reservation's paid flag.
   */
  data class User(
    val surname: String,

    val smsSelected: Boolean
  )

  data class PaymentSelection(
    val paymentType: PaymentType,
    val paymentOption: PaymentOption?
  )
}
