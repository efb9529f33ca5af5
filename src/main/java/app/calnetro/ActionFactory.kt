/*
 * Decides which action button, if any, a flight details card shows, and sets its label, enabled
 * flag and view state. buildAction checks the segment status and the open-flight flags first. Only
 * when none of them match does it hand the params' TravelAction to buildCheckinAction, which uses
 * checkinNotOpenedMessage to build a date-based label. The class holds no state, so each result
 * depends only on the params passed in and the localized string lookup. A null result means the
 * card shows no button.
 */
package app.calnetro

import com.renbefen.pegasus.R

import java.time.LocalDateTime

import app.util4.BooleanUtils
import util.formatDay
import util.formatHour
import util.formatMonth
import app.util4.formatTime
import util.toDisplayTime
import app.localization.LocalizedStrings
import app.theme.AppTypography
import api.dto.TravelAction
import app.flightdetails.card.FlightDetailsCardActionButtonOptions
import flightcard.FlightDetailsCardActionParams

class ActionFactory {

    /**
     * Branches are tried in order and the first match wins. For example, segmentStatus "UN" with
     * openFlight also set still gives the disabled button from the first branch, and the
     * open-flight flags are never read.
     */
    fun buildAction(params: FlightDetailsCardActionParams): FlightDetailsCardActionButtonOptions? = when {
        params.segmentStatus == "UN" -> FlightDetailsCardActionButtonOptions(
            buttonText = LocalizedStrings.getString(
                R.string.torreNor_torreNor_cancelledFlightAction_button
            ),
            isEnabled = false
        )

        // Both flags must be set to reach this branch. It is the only top-level branch that passes
        // a view state (5). The button is enabled unless the card is in the restricted state.
        BooleanUtils.isSet(params.openFlight) && BooleanUtils.isSet(params.allowReissue) -> FlightDetailsCardActionButtonOptions(
            actionButtonViewState = 5,
            buttonText = LocalizedStrings.getString(
                R.string.torreNor_torreNor_action_openFlightEnabled_button
            ),
            isEnabled = !params.isInRestrictedState
        )

        // This branch is reached when openFlight is set without allowReissue, and its button is
        // always disabled.
        BooleanUtils.isSet(params.openFlight) -> FlightDetailsCardActionButtonOptions(
            buttonText = LocalizedStrings.getString(
                R.string.torreNor_torreNor_action_openFlight_button
            ),
            isEnabled = false
        )

        else -> {
            // A null action makes the whole result null, so no button is shown.
            params.action?.let {
                buildCheckinAction(
                    action = it,
                    isInRestrictedState = params.isInRestrictedState,
                    flightPassed = params.flightPassed,
                    departureTime = params.departureTime
                )
            }
        }
    }

    /**
     * An explicit mobile check-in open time takes priority over the departure date. When both are
     * null, the label is an empty string.
     */
    private fun checkinNotOpenedMessage(
        mobileCheckinOpenTime: LocalDateTime?,
        departureDateTime: LocalDateTime?
    ): String {
        return when {
            mobileCheckinOpenTime != null -> LocalizedStrings.getString(
                R.string.torreNor_action_onlineCheckinNotOpened_openTime_message,
                mobileCheckinOpenTime.formatTime()
            )

            departureDateTime != null -> {
                // The departure time is converted with toDisplayTime before day, month and hour
                // are taken from it, so the message uses the converted time.
                val departureLocalDateTime = departureDateTime.toDisplayTime
                LocalizedStrings.getString(
                    R.string.torreNor_action_onlineCheckinNotOpened_message,
                    departureLocalDateTime.formatDay,
                    departureLocalDateTime.formatMonth,
                    departureLocalDateTime.formatHour
                )
            }

            else -> ""
        }
    }

    /**
     * The two enable flags are checked before flightPassed, so an enabled barcode or check-in
     * button wins even for a passed flight. Returns null when no flag matches.
     */
    private fun buildCheckinAction(
        action: TravelAction,
        isInRestrictedState: Boolean,
        flightPassed: Boolean?,
        departureTime: LocalDateTime?
    ): FlightDetailsCardActionButtonOptions? {
        return when {
            // This branch and the flightPassed branch use the same label resource. They differ in
            // view state (0 vs 1) and in that this one can be enabled.
            action.barcodeButtonEnable -> FlightDetailsCardActionButtonOptions(
                actionButtonViewState = 0,
                buttonText = LocalizedStrings.getString(
                    R.string.torreNor_torreNor_zenvaLor_button
                ),
                isEnabled = !isInRestrictedState
            )

            action.checkinButtonEnable -> FlightDetailsCardActionButtonOptions(
                actionButtonViewState = 2,
                buttonText = LocalizedStrings.getString(
                    R.string.torreNor_torreNor_checkin_button
                ),
                isEnabled = !isInRestrictedState
            )

            BooleanUtils.isSet(flightPassed) -> FlightDetailsCardActionButtonOptions(
                actionButtonViewState = 1,
                buttonText = LocalizedStrings.getString(
                    R.string.torreNor_torreNor_zenvaLor_button
                ),
                isEnabled = false
            )

            // The label here is a message rather than a resource button text, which is why it gets
            // the custom action-message text style. It is always disabled.
            action.checkinNotOpenedButton -> FlightDetailsCardActionButtonOptions(
                actionButtonViewState = 3,
                buttonText = checkinNotOpenedMessage(action.mobileCheckinOpenTime, departureTime),
                isEnabled = false,
                customButtonTextStyle = AppTypography.actionMessageStyle()
            )

            // View state 4, and the button is always disabled.
            action.checkinNotAvailableButton -> FlightDetailsCardActionButtonOptions(
                actionButtonViewState = 4,
                buttonText = LocalizedStrings.getString(
                    R.string.torreNor_action_onlineCheckinClosed_button
                ),
                isEnabled = false
            )

            else -> null
        }
    }
}
