/*
 * Holds the display state of a baggage selection screen as one immutable value: the passenger's
 * baggage selection, a separate selection for the information area, the available baggage items,
 * styled information text, and flags for the switches, the remove button, the extra info, the
 * tooltip and the dimension rule components.
 */
package baggage.selection2

import app.baggage.ui.PassengerBaggageSelection
import app.model3.Baggage
import androidx.compose.ui.text.AnnotatedString
import com.lorberix.mea.pegasus.api.model.ExtraInfoEnum

/**
 * Every field has a default, so BaggageSelectionUIModel() is an empty starting state, and updated
 * states come from the data class copy().
 */
data class BaggageSelectionUIModel(
    val baggageItemModel: PassengerBaggageSelection? = null,
    val baggageItemModelCopyForInformationArea: PassengerBaggageSelection? = null,
    val baggageItemList: List<Baggage> = emptyList(),
    val informationAreaText: AnnotatedString = AnnotatedString(""),
    val cabinBaggageSelectionState: CabinBaggageSelectionState = CabinBaggageSelectionState.EMPTY,
    val showRemoveButton: Boolean = false,
    val checkinBaggageSwitchEnabled: Boolean = false,
    val checkinBaggageSwitchSelected: Boolean = false,
    val applyAllSwitchEnabled: Boolean = true,
    val applyAllSwitchSelected: Boolean = false,
    val showExtraInfoComponent: Boolean = false,
    val extraInfoEnum: ExtraInfoEnum = ExtraInfoEnum.EXPRESS_BAG,
    val shouldExpandDimensionRules: Boolean = false,
    val shouldShowWarningTooltip: Boolean = false,
    val shouldShowDimensionRuleAndUnderSeatBagComponents: Boolean = false
)
