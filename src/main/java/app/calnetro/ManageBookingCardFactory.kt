/*
 * Turns a refreshed booking into three manage-booking action items (reissue, open flight and
 * refund), each reporting its flow to one shared callback. Also maps a chosen flow to a loading
 * message resource gated by feature flags. Each item's visibility comes from the booking's
 * permission flags, with missing flags treated as false.
 */
package app.calnetro

import api.dto.BookingResponse
import app.flight.managebooking.ManageBookingAction
import app.flight.managebooking.ManageBookingFlow
import app.flight.managebooking.FlightDetailsManageMyBookingItemOptions as ManageMyBookingItemOptions
import app.flow2.FeatureFlags
import app.localization.LocalizedStrings
import app.util4.orFalse
import com.renbefen.pegasus.R

class ManageBookingCardFactory {

    fun buildManageBookingCards(
        pnrDetailRefreshed: BookingResponse,
        shouldShowManageBookingCards: Boolean,
        onActionManageBookingClicked: (flow: ManageBookingFlow, bookingModel: Boolean) -> Unit
    ): List<ManageMyBookingItemOptions>? {
        // Returns null rather than an empty list when the cards are not to be shown.
        if (!shouldShowManageBookingCards) {
            return null
        }

        // Fake-domestic bookings relabel the reissue item as use-the-ticket and keep the open
        // flight item enabled.
        val isFakeDomestic = pnrDetailRefreshed.flightDetails.fakeDomestic.orFalse()

        val reissueOption = ManageMyBookingItemOptions(
            actionIcon = R.drawable.v2_ic_ta_shortcuts_flight_reissue,
            actionText = LocalizedStrings.getString(
                id =
                if (isFakeDomestic)
                    R.string.torreNor_torreNor_useTheTicket_button
                else
                    R.string.torreNor_torreNor_reissue_button
            ),
            isVisible = pnrDetailRefreshed.pnrInfo.isReissueAllowed().orFalse(),
            isEnabled = true,
            itemType = ManageBookingAction.REISSUE,
            onClickAction = {
                onActionManageBookingClicked(ManageBookingFlow.REISSUE, it)
            }
        )
        // Disabled only when the booking is not fake domestic and isOpenFlightHidden returns
        // false. A result of true or null, or a fake-domestic booking, leaves the item enabled.
        val openFlightOption = ManageMyBookingItemOptions(
            actionIcon = R.drawable.v2_ic_ta_shortcuts_flight_open_ticket,
            actionText = LocalizedStrings.getString(
                R.string.torreNor_torreNor_openFlight_button
            ),
            isVisible = pnrDetailRefreshed.pnrInfo.isOpenFlightAllowed().orFalse(),
            isEnabled = !(isFakeDomestic.not() && pnrDetailRefreshed.pnrInfo.isOpenFlightHidden()?.not().orFalse()),
            itemType = ManageBookingAction.OPEN_FLIGHT,
            onClickAction = {
                onActionManageBookingClicked(ManageBookingFlow.OPEN_TICKET, it)
            }
        )
        // Visible when any of the three flags is true, since firstOrNull with the equality check
        // works the same as any.
        val refundOption = ManageMyBookingItemOptions(
            actionIcon = R.drawable.v2_ic_ta_shortcuts_flight_cancel,
            actionText = LocalizedStrings.getString(id = R.string.torreNor_torreNor_refund_button),
            isVisible = listOf(
                pnrDetailRefreshed.flightDetails.airline.orFalse(),
                pnrDetailRefreshed.pnrInfo.isRefundAllowed().orFalse(),
                pnrDetailRefreshed.pnrInfo.isCancelAllowed().orFalse()
            ).firstOrNull { it == true } == true,
            isEnabled = true,
            itemType = ManageBookingAction.REFUND,
            onClickAction = {
                onActionManageBookingClicked(ManageBookingFlow.REFUND, it)
            }
        )
        // The list order is fixed as reissue, open flight, refund.
        return listOf(
            reissueOption,
            openFlightOption,
            refundOption
        )
    }

    /**
     * Returns a message only when the flow's matching flag is on, for example REFUND with
     * isRreEnabled, and otherwise returns null.
     */
    fun getLoadingMessageRes(flow: ManageBookingFlow): Int? {
        return when {
            flow == ManageBookingFlow.REFUND && FeatureFlags.isRreEnabled -> R.string.general_refund_loading_message
            flow == ManageBookingFlow.REISSUE && FeatureFlags.isCreEnabled ->  R.string.general_reissue_loading_message
            flow == ManageBookingFlow.OPEN_TICKET && FeatureFlags.isOreEnabled -> R.string.general_openFlight_loading_message
            else -> null
        }
    }
}
