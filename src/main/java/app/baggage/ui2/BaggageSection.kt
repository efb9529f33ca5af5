/*
 * Renders a selectable cabin-baggage card whose layout, icon and test tag all follow a
 * BaggageAvailability value. BaggageItem wraps a radio button, an availability icon and one of two
 * detail columns in an AppCard. The available case shows the full cabin allowance plus the
 * under-seat bag, and the not-available case shows only the under-seat bag. Selection is not
 * stored here: the caller passes isSelected in and learns of taps through onClick, which then has
 * to update isSelected for the radio to change.
 */
package app.baggage.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import app.baggage.ui.PassengerBaggageSelection as BaggageOption
import androidx.compose.ui.res.stringResource
import app.theme.AppTypography
import app.theme.Dimens
import app.ui.cards.PgsCard as AppCard
import ui.radio.RadioButton
import com.renbefen.pegasus.R

/**
 * Builds the detail column for the available case from preformatted strings that the string
 * resources insert unchanged, ending with the amount line in smaller text.
 */
@Composable
private fun CabinBaggageDetails(
    pdbgDimension: String,
    pdbgWeight: String,
    pdbgAmount: String,
    underSeatBagDimension: String,
    underSeatBagWeight: String
) {

    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            stringResource(R.string.ssr_baggage_cabinBaggage_detail_label),
            style = AppTypography.titleText
        )
        // The dimension and the weight fill this resource's two placeholders in that order, so
        // swapping the arguments swaps them on screen.
        Text(
            stringResource(
                R.string.ssr_baggage_cabinBaggage_detail_dimension_label,
                pdbgDimension,
                pdbgWeight
            ),
            style = AppTypography.bodyText
        )
        Text(
            stringResource(R.string.ssr_baggage_cabinBaggage_underSeatBag_label),
            style = AppTypography.bodyText
        )
        Text(
            stringResource(
                R.string.ssr_baggage_cabinBaggage_underSeatBag_detail_dimension_label,
                underSeatBagDimension, underSeatBagWeight
            ), style = AppTypography.bodyText
        )
        Text(
            stringResource(
                R.string.ssr_baggage_cabinBaggage_detail_amount_label,
                pdbgAmount
            ), style = AppTypography.smallText
        )
    }
}

/**
 * The opt-in is needed for testTagsAsResourceId, which exposes the test tag as a view resource id
 * to UI automation tools outside Compose.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BaggageItem(
    modifier: Modifier = Modifier,
    model: BaggageOption,
    isSelected: Boolean,
    type: BaggageAvailability,
    onClick: (Boolean) -> Unit = {}
) {

    // Tapping the card reports true, so a card tap always asks for selection and never clears it.
    AppCard(
        modifier.testTag(type.semanticsKey).semantics { testTagsAsResourceId = true },
        onClick = {
            onClick(true)
        }) {
        Row(
            modifier = Modifier.padding(Dimens.space16),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(Dimens.space4),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(
                    isSelected,
                    onValueChanged = {
                        onClick(it || isSelected)
                    }
                )

                // The empty content description gives the icon no spoken label, so the
                // availability shows only through the icon and the text beside it.
                Image(
                    painterResource(
                        when (type) {
                            BaggageAvailability.NOT_AVAILABLE -> R.drawable.ic_not_fulfilled_baggage
                            BaggageAvailability.AVAILABLE -> R.drawable.ic_fulfill_baggage
                        }
                    ),
                    ""
                )
            }

            // Both cases are handled without an else branch, so adding a BaggageAvailability entry
            // forces this choice, the icon choice and semanticsKey to be updated.
            when (type) {
                BaggageAvailability.NOT_AVAILABLE -> {
                    NoCabinBaggageDetails(
                        model.underSeatBagDimension,
                        model.underSeatBagWeight
                    )
                }

                BaggageAvailability.AVAILABLE -> {
                    // If pdbgPassenger or its fare is null, the amount line gets an empty string
                    // instead of a fare label.
                    CabinBaggageDetails(
                        model.pdbgDimension,
                        model.pdbgWeight,
                        model.pdbgPassenger?.fare?.label ?: "",
                        model.underSeatBagDimension,
                        model.underSeatBagWeight
                    )
                }
            }
        }
    }
}

/**
 * Shows the no-cabin-baggage title and the under-seat bag details. It leaves out the amount line
 * because no fare label is passed in.
 */
@Composable
private fun NoCabinBaggageDetails(
    underSeatBagDimension: String,
    underSeatBagWeight: String
) {

    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            stringResource(R.string.ssr_baggage_cabinBaggage_noCabinBaggage_label),
            style = AppTypography.titleText
        )

        Text(
            stringResource(R.string.ssr_baggage_cabinBaggage_underSeatBag_label),
            style = AppTypography.bodyText
        )

        Text(
            stringResource(
                R.string.ssr_baggage_cabinBaggage_underSeatBag_detail_dimension_label,
                underSeatBagDimension,
                underSeatBagWeight
            ), style = AppTypography.bodyText
        )
    }
}

// Test tag used for the baggage card, depending on its availability
val BaggageAvailability.semanticsKey: String
    get() {
        // The tag follows availability, not isSelected, so a selected not-available card is still
        // tagged cabinBaggageNotSelected.
        return when (this) {
            BaggageAvailability.NOT_AVAILABLE -> "cabinBaggageNotSelected"
            BaggageAvailability.AVAILABLE -> "cabinBaggageSelected"
        }
    }
