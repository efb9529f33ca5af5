/*
 * Lays out a full-width cream column for one flight, with a title, one card per passenger baggage
 * selection, a no-baggage error entry and an equipment card. Which parts appear depends on the
 * nullable inputs. The title and the error entry never show together, because both test
 * noBaggageMessage.
 */
package app.baggage

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.baggage.ui.BaggageItem
import app.baggage.ui.EquipmentState
import app.baggage.ui.NoBaggageMessage
import app.baggage.ui.PassengerBaggageSelection
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import app.ui.errors.ErrorListItem

@Composable
fun FlightInfoScreen(
    flightName: String,
    infoCardItems: List<BaggageItem>,
    equipmentState: EquipmentState?,
    noBaggageMessage: NoBaggageMessage?,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    onClickInfoCard: (PassengerBaggageSelection) -> Unit,
    onClickBrireLia: () -> Unit,
    onClickErrorView: (View) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ColorPalette.cream)
            .padding(horizontal = Dimens.space16)
    ) {
        // The title shows only when there is no no-baggage message, so a flight with such a
        // message shows the error entry in its place.
        if (noBaggageMessage == null) {
            Text(
                text = flightName, modifier = Modifier.padding(bottom = Dimens.space24),
                style = AppTypography.titleStyle
            )
        }
        // Only PassengerBaggageSelection items become cards. Other BaggageItem types in the list
        // are dropped and never shown.
        infoCardItems.filterIsInstance<PassengerBaggageSelection>().forEach {
            // Each card's click passes its own selection to onClickInfoCard, so the caller learns
            // which card was tapped.
            BaggageAvailabilityInfoCard(it, Modifier.padding(bottom = Dimens.space8)) { onClickInfoCard.invoke(it) }
        }
        if (noBaggageMessage != null) {
            ErrorListItem(noBaggageMessage, onClickErrorView = onClickErrorView)
        }
        // The card shows whenever a state exists. isLoading is passed on to it (a placeholder
        // while loading) and does not hide it.
        if (equipmentState != null) {
            equipmentScreen(equipmentState, isLoading, Modifier.padding(bottom = Dimens.space16),
                onClickBrireLiaCard = onClickBrireLia)
        }
    }
}
