/*
 * Keeps the passenger rows as a StateFlow and builds the group-reservation notice.
 * updatePassengers rebuilds the whole list from a UiModel and stores that model.
 * updatePassengerCount replaces one row by type and publishes a new list.
 * getGroupReservationMessage reads the current list together with remote config thresholds, so its
 * result follows the latest published counts.
 */
package passenger.selection

import android.content.Context
import android.text.SpannableString
import app.errors.DialogViewModel
import app.localization.LocalizedStrings
import app.remoteconfig.RemoteConfig2
import app.flow2.TextSpans
import com.renbefen.pegasus.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ticketinfo.presenter.TicketInfoStore

class PassengerSelectionViewModel : DialogViewModel() {

    /**
     * Set only by updatePassengers. updatePassengerCount does not touch it, so after count changes
     * it can lag behind the list.
     */
    var passengerSelection: PassengerSelectionUiModel? = null

    private val passengerItemsState = MutableStateFlow<List<PassengerSelectionItem>>(emptyList())
    val passengerItems: StateFlow<List<PassengerSelectionItem>> = passengerItemsState.asStateFlow()

    fun getGroupReservationMessage(context: Context): SpannableString? {
        // Infants are excluded from the total, in line with fitsWithin.
        val totalPassengerAmount = passengerItems.value.sumOf {
            if (it.passengerType != PassengerType.INFANT) {
                it.amount
            } else {
                0
            }
        }

        // Returns null, meaning no notice, while the total is below the group minimum.
        if (totalPassengerAmount < RemoteConfig2.groupMinCount) {
            return null
        }

        // For example, with a group minimum of 10 and an instant limit of 25: a total of 10 to 25
        // gives the first message, with 9 and the group label. A total of 26 or more gives the
        // second, with 25 and the request-form label.
        return if (totalPassengerAmount <= RemoteConfig2.groupRezvInstantPaxLimit) {
            TextSpans.instance.styleSubstrings(
                context = context,
                mainText = LocalizedStrings.getString(
                    id = R.string.searchFlights_groupReservationBookingFlowDirection_native_message,
                    RemoteConfig2.groupMinCount - 1,
                    LocalizedStrings.getString(R.string.general_groupReservation_label),
                ),
                styleSpans = *arrayOf(
                    Pair(
                        first = (RemoteConfig2.groupMinCount - 1).toString(),
                        second = R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_GreyBase,
                    ),
                    Pair(
                        first = LocalizedStrings.getString(R.string.general_groupReservation_label),
                        second = R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_GreyBase
                    )
                ),
                mainTextStyle = R.style.PGSTextAppearance_FootnoteText_RobotoRegular_GreyBase,
            )
        } else {
            TextSpans.instance.styleSubstrings(
                context = context,
                mainText = LocalizedStrings.getString(
                    id = R.string.searchFlights_groupReservationBookingFlowDirection_native_message,
                    RemoteConfig2.groupRezvInstantPaxLimit,
                    LocalizedStrings.getString(R.string.general_groupReservationRequestForm_label),
                ),
                styleSpans = *arrayOf(
                    Pair(
                        first = RemoteConfig2.groupRezvInstantPaxLimit.toString(),
                        second = R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_GreyBase,
                    ),
                    Pair(
                        first = LocalizedStrings.getString(R.string.general_groupReservationRequestForm_label),
                        second = R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_GreyBase
                    )
                ),
                mainTextStyle = R.style.PGSTextAppearance_FootnoteText_RobotoRegular_GreyBase,
            )
        }
    }


    fun updatePassengers(uiModel: PassengerSelectionUiModel) {
        passengerSelection = uiModel
        // Rows come in the order adult, child, infant, soldier. listOfNotNull drops the soldier
        // row when the route check fails.
        passengerItemsState.value = listOfNotNull(
            PassengerSelectionItem(
                passengerType = PassengerType.ADULT,
                amount = uiModel.passengerCount.adultCount,
            ),
            PassengerSelectionItem(
                passengerType = PassengerType.CHILD,
                amount = uiModel.passengerCount.childCount,
            ),
            PassengerSelectionItem(
                passengerType = PassengerType.INFANT,
                amount = uiModel.passengerCount.infantCount,
            ),
            PassengerSelectionItem(
                passengerType = PassengerType.SOLDIER,
                amount = uiModel.passengerCount.soldierCount,
            ).takeIf { TicketInfoStore.isRouteEnabled() },
        )
    }

    fun updatePassengerCount(passengerType: PassengerType, amount: Int) {
        // Edits a copy so that the list already held by collectors is never changed in place.
        val newPassengerItems = passengerItems.value.toMutableList()
        val newModel = PassengerSelectionItem(
            passengerType = passengerType,
            amount = amount,
        )
        val index = newPassengerItems.indexOfFirst { it.passengerType == passengerType }
        // A type not yet in the list is appended at the end. For example, a soldier row left out
        // by updatePassengers appears after infant.
        if (index == -1) {
            newPassengerItems.add(newModel)
        } else {
            newPassengerItems[index] = newModel
        }
        // StateFlow compares values by equality, so assigning a list equal to the current one
        // notifies no collector.
        passengerItemsState.value = newPassengerItems
    }
}
