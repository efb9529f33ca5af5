/*
 * Collects what the payment screen renders: offered options, campaigns, reservation details and
 * gift-card state.
 */
package app.checkout.ui

import api.dto.GetAvailableCampaignsResponse
import app.campaign4.PaymentCampaignModel
import app.giftcard.GiftCardPaymentUIModel as GiftCardPaymentUiModel
import app.model3.PaymentOption
import app.model3.PgsReservationDetails

/**
 * The last four fields are var, so they can change in place; activePaymentOptionViewIndex starts
 * at -1, below any list index.
 */
data class PaymentUIData(
  val paymentOptionList: List<PaymentOption>? = null,
  val getAvailableCampaignsResponse: GetAvailableCampaignsResponse? = null,
  val reservationDetails: PgsReservationDetails? = null,
  val giftCardUsed: Boolean = false,
  var campaignModel: PaymentCampaignModel? = PaymentCampaignModel(),
  var showCampaignSelection: Boolean = false,
  var activePaymentOptionViewIndex: Int = -1,
  var giftCardPaymentUIModel: GiftCardPaymentUiModel? = null)
