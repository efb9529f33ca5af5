/*
 * Builds a PaymentDataHolder from global singletons: reservation info from SsrFlowManager, the
 * selected currency, the member session and the selected campaign. Each call reads them afresh, so
 * the holder reflects state at call time; paymentSelection is never set here and stays null.
 */
package app.checkout.ui

import app.reservation.SsrFlowManager
import app.session.SessionManager2
import app.util4.PriceUtils
import com.lorberix.mea.pegasus.ui.booking.returnflightoffer.CampaignManager
import currency2.CurrencyHelper
import app.settings.AppSettings

object PaymentDataProvider {
  fun create(): PaymentDataHolder {
    // Read once so every reservation-derived field comes from the same object.
    val info = SsrFlowManager.getReservationInfo()
    // Missing payment details or an empty passenger list give empty strings rather than null; the
    // surname comes from the first passenger only.
    return PaymentDataHolder(
      operationType = info.paymentOperationType,
      navigationFlow = info.flowType,
      currency = CurrencyHelper.instance.selectedCurrency,
      pnrId = info.paymentDetails?.pnrId ?: "",
      pnrNo = info.paymentDetails?.pnrNo ?: "",
      totalPoints = PriceUtils.toDoubleOrZero(SessionManager2.getInstance().memberCardDetail?.totalPoints),
      ffRedemption = AppSettings.isFrequentFlyerRedemption(),
      appliedCampaign = CampaignManager.getInstance().selectedCampaign,
      optionExtensionId = info.recordLocator,
      totalFare = info.priceInfo,
      giftCardFare = info.extraCharges,
      commissionFee = info.commissionFee,
      isLoggedIn = SessionManager2.getInstance().isLoggedIn(),
      sessionId = SessionManager2.getInstance().token,
      user = PaymentDataHolder.User(
        surname = info.passengers.firstOrNull()?.surname ?: "",
        smsSelected = info.paid
      )
    )
  }
}
