/*
 * Gathers the current reservation's flight, extras, price, passenger and payment details into
 * analytics attribute maps and sends them as events through AppConnectManager. buildAttributes
 * builds the shared part from SsrFlowManager.reservationInfo and TicketInfoStore. Each track
 * method then adds its own keys to that base and fires one event. Nothing is cached, so every call
 * reads the reservation and ticket state as it stands at that moment. The two booking events
 * differ in whether city names and the return seat lists are included.
 */
package app.campaign3

import analytics3.Analytics
import app.connect.AnalyticsAttribute
import app.connect.AnalyticsEvent
import app.connect.AppConnectManager
import app.connect.FlightAttributes
import app.reservation.SsrFlowManager
import app.settings.AppSettings
import app.util4.isTrue
import app.util4.orZeroDecimal
import com.valranix.appconnect.sdk.core.event.Attributes
import java.math.BigDecimal
import ticketinfo.presenter.TicketInfoStore

class PaymentAnalyticsTracker {
    /**
     * Returns a fresh map on each call, seeded with the login attributes, and passes sendCityNames
     * unchanged to all three putFlightAttributes calls. Departure keys are always written, even
     * when departureFlight is null, because the helpers receive the nullable flight as it is.
     */
    fun buildAttributes(sendCityNames: Boolean = true): Attributes {
        val attributes =
            FlightAttributes.getLoginAttributes()

        val ssrFlowManager = SsrFlowManager
        val ticketInfoStore = TicketInfoStore

        // The departure flight is written twice, differing only in the fourth argument, and the
        // return flight once with false. Each call runs TicketInfoStore.load() again instead of
        // reusing one loaded value.
        FlightAttributes.putFlightAttributes(
            attributes,
            ssrFlowManager.reservationInfo.departureFlight,
            ticketInfoStore.load().departureBundle,
            true,
            sendCityNames = sendCityNames
        )
        FlightAttributes.putFlightAttributes(
            attributes,
            ssrFlowManager.reservationInfo.departureFlight,
            ticketInfoStore.load().departureBundle,
            false,
            sendCityNames = sendCityNames
        )
        FlightAttributes.putFlightAttributes(
            attributes,
            ssrFlowManager.reservationInfo.returnFlight,
            ticketInfoStore.load().returnBundle,
            false,
            sendCityNames = sendCityNames
        )

        attributes.put(
            AnalyticsAttribute.DepFlightSeatSelected.key,
            FlightAttributes.hasSeat(ssrFlowManager.reservationInfo.departureFlight)
        )
        attributes.put(
            AnalyticsAttribute.DepFlightMealSelected.key,
            FlightAttributes.hasMeal(ssrFlowManager.reservationInfo.departureFlight)
        )
        attributes.put(
            AnalyticsAttribute.DepFlightCabinBaggageSelected.key,
            FlightAttributes.hasSpecialBaggage(ssrFlowManager.reservationInfo.departureFlight)
        )
        attributes.put(
            AnalyticsAttribute.DepFlightXbagSelection.key,
            FlightAttributes.getBaggageCodes(ssrFlowManager.reservationInfo.departureFlight)
        )
        attributes.put(
            AnalyticsAttribute.DepFlightIfeSelected.key,
            FlightAttributes.hasIfeEntertainment(ssrFlowManager.reservationInfo.departureFlight)
        )

        // Return seat lists are left out here; trackReservationDetails adds them, while
        // trackTicketedBooking does not.
        attributes.put(
            AnalyticsAttribute.DepFlightAddedSeatList.key,
            FlightAttributes.getSeatCodes(ssrFlowManager.reservationInfo.departureFlight)
        )
        attributes.put(
            AnalyticsAttribute.DepConnectedFlightAddedSeatList.key,
            FlightAttributes.getSeatCodes(ssrFlowManager.reservationInfo.departureFlight?.connectedFlight)
        )

        attributes.put(
            AnalyticsAttribute.ReturnFlightSeatSelected.key,
            FlightAttributes.hasSeat(ssrFlowManager.reservationInfo.returnFlight)
        )
        attributes.put(
            AnalyticsAttribute.ReturnFlightMealSelected.key,
            FlightAttributes.hasMeal(ssrFlowManager.reservationInfo.returnFlight)
        )
        attributes.put(
            AnalyticsAttribute.ReturnFlightIfeSelected.key,
            FlightAttributes.hasIfeEntertainment(ssrFlowManager.reservationInfo.returnFlight)
        )
        // Cabin baggage and extra-bag keys for the return leg are written only when a return
        // flight exists. The return seat, meal and entertainment flags above are written even with
        // a null flight.
        ssrFlowManager.reservationInfo.returnFlight?.let { returnFlight ->
            attributes.put(
                AnalyticsAttribute.ReturnFlightCabinBaggageSelected.key,
                FlightAttributes.hasSpecialBaggage(returnFlight)
            )
            attributes.put(
                AnalyticsAttribute.ReturnFlightXbagSelection.key,
                FlightAttributes.getBaggageCodes(returnFlight)
            )
        }

        return attributes
    }

    fun trackPaymentError(errorCode: String) {
        // The put result is cast back to Attributes so the single-key map can be passed straight
        // to trackEvent.
        AppConnectManager.trackEvent(
            AnalyticsEvent.PAYMENT_3D_ERROR.key,
            Attributes().put(AnalyticsAttribute.ErrorCode.key, errorCode) as Attributes
        )
    }

    fun trackReservationDetails() {
        // Keeps city names (the default true), then adds the return seat lists for the return
        // flight and its connected flight, which the base set omits.
        val attributes = buildAttributes()
        attributes.put(
            AnalyticsAttribute.ReturnFlightAddedSeatList.key,
            FlightAttributes.getSeatCodes(SsrFlowManager.reservationInfo.returnFlight)
        )
        attributes.put(
            AnalyticsAttribute.ReturnConnectedFlightAddedSeatList.key,
            FlightAttributes.getSeatCodes(SsrFlowManager.reservationInfo.returnFlight?.connectedFlight)
        )


        AppConnectManager.trackEvent(
            AnalyticsEvent.RESERVATION_DETAILS_BOOKING_PAYMENT.key,
            attributes
        )
    }

    fun trackTicketedBooking() {
        // Passing false keeps city names out of the ticketed event. Amount below is the plain
        // toString of the price, or null when priceInfo or amount is missing.
        val attributes = buildAttributes(false)
        attributes.put(
            AnalyticsAttribute.Amount.key, SsrFlowManager.reservationInfo.priceInfo?.amount?.toString()

        )
        // A zero amount of any scale, or a missing amount, sends null.
        attributes.put(
            AnalyticsAttribute.FfAmount.key,
            if (SsrFlowManager.reservationInfo.priceInfo?.ffAmount.orZeroDecimal().compareTo(BigDecimal.ZERO) == 0)
                null
            else SsrFlowManager.reservationInfo.priceInfo?.ffAmount.orZeroDecimal().toString()
        )
        // Null is sent only when isTrue accepts the result of isEmpty() on ffCurrency; otherwise
        // the fixed label is sent, not the ffCurrency value itself.
        attributes.put(
            AnalyticsAttribute.FfCurrency.key,
            if (SsrFlowManager.reservationInfo.priceInfo?.ffCurrency?.isEmpty().isTrue())
                null
            else "BolPuan"
        )
        attributes.put(
            AnalyticsAttribute.Currency.key,
            SsrFlowManager.reservationInfo.priceInfo?.currencyCode
        )
        attributes.put(AnalyticsAttribute.IsBolPuanSelected.key, AppSettings.isBolPuanSelected())
        // Each count scans the whole passenger list separately. A passenger for whom none of the
        // three checks is true is counted nowhere, so the three totals can add up to less than the
        // list size.
        attributes.put(
            AnalyticsAttribute.AdultCount.key,
            SsrFlowManager.reservationInfo.passengers.count { it.isAdult() }
        )
        attributes.put(
            AnalyticsAttribute.ChildCount.key,
            SsrFlowManager.reservationInfo.passengers.count { it.isChild() }
        )
        attributes.put(
            AnalyticsAttribute.InfantCount.key,
            SsrFlowManager.reservationInfo.passengers.count { it.isInfant() }
        )
        // getPaymentDetails is called afresh for each of these three keys; when it returns null,
        // the pin number and campaign id are sent as null.
        attributes.put(
            AnalyticsAttribute.PaymentTypeList.key,
            FlightAttributes.getPaymentMethods(Analytics.getPaymentDetails())
        )
        attributes.put(
            AnalyticsAttribute.CampaignPinNumber.key,
            Analytics.getPaymentDetails()?.campaignPinNumber
        )
        attributes.put(AnalyticsAttribute.CampaignId.key, Analytics.getPaymentDetails()?.campaignCode)

        attributes.put(
            AnalyticsAttribute.DepConnectedFlightReservationClass.key,
            SsrFlowManager.reservationInfo.departureFlight?.connectedFlight?.reservationClass
        )
        attributes.put(
            AnalyticsAttribute.ReturnConnectedFlightReservationClass.key,
            SsrFlowManager.reservationInfo.returnFlight?.connectedFlight?.reservationClass
        )

        // The departure package label is always sent; the return one only when a return flight
        // exists.
        attributes.put(
            AnalyticsAttribute.DepFlightPackageType.key,
            SsrFlowManager.getFlightLabel(true)
        )

        if (SsrFlowManager.reservationInfo.returnFlight != null) {
            attributes.put(
                AnalyticsAttribute.ReturnFlightPackageType.key,
                SsrFlowManager.getFlightLabel(false)
            )
        }

        AppConnectManager.trackEvent(
            AnalyticsEvent.TICKETED_RESERVATION_DETAILS_BOOKING.key,
            attributes
        )
    }
}
