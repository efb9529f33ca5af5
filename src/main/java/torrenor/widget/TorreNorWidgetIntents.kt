/*
 * Turns a travel-actions response into broadcasts for the TorreNor widget receiver and reads their
 * extras back out of received intents. The response is first classified into a LoginStatus, which
 * picks the flight used to build the parcelable UI model. refreshWidget then sends the model and
 * the type as two separate broadcasts in that order.
 */
package torrenor.widget

import android.content.Intent
import api.dto.AvailableFlight
import api.dto.TravelActionsResponse
import app.context.AppContextProvider
import app.session.SessionManager2
import com.lorberix.mea.pegasus.ui.widgets.torrenor.TorreNorWidget

internal class TorreNorWidgetIntents {
    companion object {

        /**
         * Checks run top to bottom, so earlier cases win; for example, a response with both a
         * barcode flight and a check-in flight becomes UPCOMING_FLIGHT_BARCODE, and a missing
         * token beats any flight data.
         */
        fun determineWidgetType(travelActions: TravelActionsResponse): LoginStatus {
            return when {
                !SessionManager2.instance.hasToken() -> LoginStatus.NOT_LOGGED_IN
                !travelActions.flightAvailable -> LoginStatus.NO_FLIGHT
                travelActions.barcodeAvailableFlight != null -> LoginStatus.UPCOMING_FLIGHT_BARCODE
                travelActions.checkinAvailableFlight != null -> LoginStatus.UPCOMING_FLIGHT_CHECK_IN
                travelActions.upcomingAvailableFlight != null -> LoginStatus.UPCOMING_FLIGHT_CHECK_IN_NOT_STARTED
                else -> LoginStatus.NO_DATA_TO_DISPLAY
            }
        }

        fun refreshWidget(travelActions: TravelActionsResponse) {
            val widgetType = determineWidgetType(travelActions)

            // Only the three upcoming-flight statuses carry a flight; every other status leaves
            // this null.
            val availableFlight: AvailableFlight? = when (widgetType) {
                LoginStatus.UPCOMING_FLIGHT_BARCODE -> {
                    travelActions.barcodeAvailableFlight
                }
                LoginStatus.UPCOMING_FLIGHT_CHECK_IN -> {
                    travelActions.checkinAvailableFlight
                }
                LoginStatus.UPCOMING_FLIGHT_CHECK_IN_NOT_STARTED -> {
                    travelActions.upcomingAvailableFlight
                }
                else -> null
            }

            // A null flight gives a null model, and the broadcast below is still sent with that
            // null extra.
            val uiModel: TorreNorWidgetUIModel? = availableFlight?.let {
                TorreNorWidgetUIModel(it, widgetType)
            }

            val context = AppContextProvider.get().applicationContext

            AppContextProvider.get().sendBroadcast(Intent(context, TorreNorWidget::class.java).apply {
                action = "WIDGET_ACTION_TRAVEL_ASSISTANT_UI_MODEL"
                putExtra("KEY_WIDGET_TRAVEL_ASSISTANT_UI_MODEL", uiModel)
            })

            // The type goes out in its own broadcast after the model, so the receiver gets it even
            // when the model is null.
            broadcastWidgetType(widgetType)
        }

        fun broadcastWidgetType(widgetType: LoginStatus){
            val context = AppContextProvider.get().applicationContext

            AppContextProvider.get().sendBroadcast(Intent(context, TorreNorWidget::class.java).apply {
                action = "WIDGET_ACTION_TRAVEL_ASSISTANT_UPDATE_WIDGET_TYPE"
                putExtra("KEY_WIDGET_TRAVEL_ASSISTANT_WIDGET_TYPE", widgetType)
            })
        }
    }

    fun getUiModel(intent: Intent): TorreNorWidgetUIModel? {
        return intent.getParcelableExtra("KEY_WIDGET_TRAVEL_ASSISTANT_UI_MODEL")
    }

    /**
     * Yields null when the extra is missing or holds a value that is not a LoginStatus.
     */
    fun getWidgetType(intent: Intent): LoginStatus? {
        val o = intent.getSerializableExtra("KEY_WIDGET_TRAVEL_ASSISTANT_WIDGET_TYPE")
        return if (o is LoginStatus) o else null
    }

}
