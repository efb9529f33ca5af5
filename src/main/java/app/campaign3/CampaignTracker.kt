/*
 * Reports campaign, checkout and payment analytics to the tracking helpers, taking the current
 * flow type and price from SsrFlowManager's reservation info at call time. The class holds no
 * state, so its methods can be called in any order. A numeric flow type picks the event, screen
 * name or label, and unlisted codes fall to a default or are skipped. trackPaymentDetails calls
 * trackBookingPurchase first, so one payment success can send both a revenue event and a
 * flow-specific purchase event.
 */
package app.campaign3

import analytics2.AnalyticsTracker
import analytics3.Analytics
import analytics3.ScreenName
import analytics4.AnalyticsEvent
import app.campaign4.PaymentCampaignItemModel
import app.campaign4.PaymentCampaignModel
import app.localization.LocalizedStrings
import app.localization.localize
import app.model3.Fare
import app.model3.PGSPaymentDetails as PaymentDetails
import app.model3.PaymentType
import app.model3.TranslatableString
import app.reservation.SsrFlowManager
import app.util4.BooleanUtils
import app.util4.longOrZero
import app.util4.replaceSpacesWithToken
import com.lorberix.mea.pegasus.ui.booking.returnflightoffer.CampaignManager
import com.lorberix.mea.pegasus.ui.payment.PaymentMethodView
import com.lorberix.mea.pegasus.ui.ssr.baggage.brirelia.BrireLiaManager
import currency2.CurrencyHelper
import brirelia.PGSBrireLia as BrireLia

class CampaignTracker {
    /**
     * A non-null userPin marks a manually entered campaign and goes into the label. Otherwise the
     * campaign name is appended to the list-selection label. The value sent is the fare amount
     * converted with toLong and passed through longOrZero.
     */
    fun trackCampaignApplied(campaign: PaymentCampaignItemModel?, fare: Fare?) {
        val label = campaign?.userPin?.let {
            "Apply Campaign - Manual - $it"
        } ?: ("Apply Campaign - Selected from Campaign List - " + campaign?.name)

        AnalyticsTracker.trackFunctionEvent(
            "Discount Management",
            label,
            fare?.amount?.amount?.toLong().longOrZero()
        )
    }

    fun trackCampaignButtonUse() {
        AnalyticsTracker.trackFunctionEvent(
            "Discount Management",
            "Payment Step - Use Campaign Button"
        )
    }

    fun trackCampaignSelection(campaignNameKey: TranslatableString?) {
        val reservationInfo = SsrFlowManager.getReservationInfo()
        val flowType = reservationInfo.flowType
        // This is true only when the flow type is none of 12, 10, 6 and 9. Three of those codes
        // are the ones trackPaymentDetails sends to trackReissue.
        val isAncillaryFlow = BooleanUtils.allTrue(
            flowType != 12,
            flowType != 10,
            flowType != 6,
            flowType != 9
        )
        if (isAncillaryFlow) {
            // The item id is the last key segment of the campaign's translatable key, or an empty
            // string when no segment is returned.
            AnalyticsTracker.logItemEvent(
                "select_content",
                campaignNameKey.localize(),
                AnalyticsTracker.lastKeySegment(campaignNameKey?.key).orEmpty()
            )
        }
    }

    fun trackPaymentCampaignViews(paymentCampaignModel: PaymentCampaignModel?) {
        val reservationInfo = SsrFlowManager.getReservationInfo()
        val flowType = reservationInfo.flowType
        val isAncillaryFlow = BooleanUtils.allTrue(
            flowType != 12,
            flowType != 10,
            flowType != 6,
            flowType != 9
        )
        if (isAncillaryFlow && paymentCampaignModel != null) {
            // The index is the item's position in the full list, so items with a null name are
            // skipped but still use up an index. For items [A, unnamed, C], A is logged at 0 and C
            // at 2.
            paymentCampaignModel.campaignItemModels?.forEachIndexed { index, paymentCampaignItemModel ->
                paymentCampaignItemModel.name?.let { paymentItemName ->
                    AnalyticsTracker.logItemEvent(
                        "view_item",
                        LocalizedStrings.getString(paymentItemName),
                        AnalyticsTracker.lastKeySegment(paymentItemName.key).orEmpty(),
                        index
                    )
                }
            }
        }
    }

    fun trackBookingPurchase() {
        val reservationInfo = SsrFlowManager.getReservationInfo()
        val flowType = reservationInfo.flowType
        // Any flow type without a mapping returns before a revenue event is sent, and this
        // includes 6, 9, 10, 12 and 18. For example, flow 4 sends ANCILLARY_MEAL, while flow 6
        // sends nothing.
        val eventType = when (flowType) {
            0, 1, 2 -> AnalyticsEvent.BookingEventType.BOOKING_SUCCESS
            3 -> AnalyticsEvent.BookingEventType.ANCILLARY_SEAT
            4 -> AnalyticsEvent.BookingEventType.ANCILLARY_MEAL
            5 -> AnalyticsEvent.BookingEventType.ANCILLARY_BAGGAGE
            8 -> AnalyticsEvent.BookingEventType.OPTION
            14 -> AnalyticsEvent.BookingEventType.GIFT_CARD_SUCCESS
            else -> return
        }
        analytics4.Analytics.trackRevenueEvent(
            eventType,
            SsrFlowManager.getReservationInfo().priceInfo?.amount?.toDouble() ?: 0.toDouble(),
            CurrencyHelper.displayCurrency
        )
    }

    fun trackPurchaseFailure() {
        val reservationInfo = SsrFlowManager.getReservationInfo()
        val flowType = reservationInfo.flowType
        // Flow 14 reports a gift card failure together with the current price. Every other flow
        // reports a generic purchase failure.
        if (flowType == 14) {
            AnalyticsTracker.trackGiftCard(
                "GiftCardPurchase",
                "Failure",
                fare = SsrFlowManager.getReservationInfo().priceInfo
            )
        } else {
            AnalyticsTracker.trackCustomEvent(
                "Purchase",
                "Failure",
                "purchase"
            )
        }
    }

    fun trackPaymentDetails(paymentDetails: PaymentDetails) {
        // This runs first and sends the revenue event only for the flow types it maps. Flow 14,
        // for example, sends GIFT_CARD_SUCCESS revenue and then the gift card Success event below.
        // Flow 6 gets trackPurchase only, with no revenue event.
        trackBookingPurchase()
        val reservationInfo = SsrFlowManager.getReservationInfo()
        val flowType = reservationInfo.flowType
        when (flowType) {
            0, 1, 2 -> {
                AnalyticsTracker.trackPurchaseSuccess(paymentDetails.campaignCode)
            }
            3, 4, 5, 6, 18 -> {
                AnalyticsTracker.trackPurchase()
            }
            8 -> {
                AnalyticsTracker.sendGaEvent(
                    "Ancillary",
                    "Option Extended Ticket Purchase",
                    (Analytics.firstLabelPart() + " " + Analytics.secondLabelPart()).replaceSpacesWithToken(),
                    SsrFlowManager.getPriceInfo().amount.toLong()
                )
            }
            9, 10, 12 -> {
                AnalyticsTracker.trackReissue()
            }
            14 -> {
                AnalyticsTracker.trackGiftCard(
                    "GiftCardPurchase",
                    "Success",
                    fare = SsrFlowManager.getReservationInfo().priceInfo
                )
            }
        }
    }

    fun trackCampaignDiscard() {
        // The category is "Returning Flight Campaign" only when BooleanUtils.isTrue accepts the
        // selected campaign's offerCampaign flag. Otherwise it is "Discount Management".
        val isOfferCampaign = BooleanUtils.isTrue(CampaignManager.getSelectedCampaign()?.offerCampaign)
        AnalyticsTracker.trackFunctionEvent(
            if (isOfferCampaign) "Returning Flight Campaign" else "Discount Management",
            "Discard Campaign"
        )
    }

    fun trackReturnFlightChoice(accepted: Boolean) {
        AnalyticsTracker.trackFunctionEvent(
            "Returning Flight Campaign",
            if (accepted) "Proceed" else "Cancel"
        )
    }

    fun trackPaymentSuccessByType(selectedPayment: PaymentMethodView?) {
        // A null selected payment counts as a non-Masterpass payment.
        val isMasterpassPayment = selectedPayment?.paymentType == PaymentType.MASTERPASS
        val reservationInfo = SsrFlowManager.getReservationInfo()
        val flowType = reservationInfo.flowType
        val screenName = when (flowType) {
            // Flow 6 shares the ticket-purchase screens with 0, 1 and 2. Any flow not listed, such
            // as 9, falls to the reservation screens.
            0, 1, 2, 6 -> {
                if (isMasterpassPayment)
                    ScreenName.TICKET_PURCHASE_MASTERPASS_PAYMENT_SUCCESS
                else
                    ScreenName.TICKET_PURCHASE_PAYMENT_SUCCESS
            }
            3 -> {
                if (isMasterpassPayment)
                    ScreenName.BUY_A_SEAT_MASTERPASS_PAYMENT_SUCCESS
                else
                    ScreenName.BUY_A_SEAT_PAYMENT_SUCCESS
            }
            4 -> {
                if (isMasterpassPayment)
                    ScreenName.BUY_A_MEAL_MASTERPASS_PAYMENT_SUCCESS
                else
                    ScreenName.BUY_A_MEAL_PAYMENT_SUCCESS
            }
            5 -> {
                if (isMasterpassPayment)
                    ScreenName.BAGGAGE_SELECTION_MASTERPASS_PAYMENT_SUCCESS
                else
                    ScreenName.BAGGAGE_SELECTION_PAYMENT_SUCCESS
            }
            8 -> {
                if (isMasterpassPayment)
                    ScreenName.FREEZE_PRICE_MASTERPASS_PAYMENT_SUCCESS
                else
                    ScreenName.FREEZE_PRICE_PAYMENT_SUCCESS
            }
            14 -> {
                if (isMasterpassPayment)
                    ScreenName.GIFT_CARD_MASTERPASS_PAYMENT_SUCCESS
                else
                    ScreenName.GIFT_CARD_PAYMENT_SUCCESS
            }
            else -> {
                if (isMasterpassPayment) {
                    ScreenName.RESERVATION_MASTERPASS_PAYMENT_SUCCESS
                } else {
                    ScreenName.RESERVATION_PAYMENT_SUCCESS
                }
            }
        }
        AnalyticsTracker.trackScreenView(screenName)
    }

    fun trackBeginCheckout() {
        val sem = BrireLiaManager.getInstance()
        // Only equipment with a positive submitted amount counts as selected. A null manager, a
        // null list or no positive amounts means no begin_checkout event is sent.
        val selectedList = sem?.equipmentList?.filter { it.submittedAmount > 0 }
        if (sem != null && selectedList != null && selectedList.isNotEmpty()) {
            sem.trackEquipmentEvent(
                selectedList as ArrayList<BrireLia>,
                "Checkout step 4",
                "begin_checkout"
            )
        }
    }

}
