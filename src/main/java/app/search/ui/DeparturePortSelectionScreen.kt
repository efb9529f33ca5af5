/*
 * Builds the departure-port picker: a labelled text field above a list of ports. The field's state
 * is hoisted into departurePortStateHolder and the list arrives ready-made, so this composable
 * does no filtering of departurePortList by the typed text. It only lays the two out and forwards
 * a tapped port to onPortSelection.
 */
package app.search.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.port.model.PortContentUIModel
import app.port.model.PortListUIModel
import app.ports.PortList
import androidx.compose.ui.res.stringResource
import app.textfield.PgsTextFieldModel
import app.expandable.options.PgsIconOptions
import app.textfield.TextFieldContent
import app.textfield.TextFieldState
import app.theme.ColorPalette
import app.theme.Dimens

import com.renbefen.pegasus.R

@Composable
fun DeparturePortSelection(
    modifier: Modifier = Modifier,
    departurePortStateHolder: TextFieldState,
    departurePortList: List<PortListUIModel>,
    onPortSelection: (PortContentUIModel) -> Unit,
) {
    Column(modifier = modifier) {
        // The field gets horizontal and top padding but none at the bottom, so the list starts
        // directly under it.
        TextFieldContent(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.space16, start = Dimens.space16, end = Dimens.space16),
            fieldStateHolder = departurePortStateHolder,
            model = PgsTextFieldModel(
                label = stringResource(R.string.searchFlights_from_label),
                placeholderResId = R.string.searchFlights_toPort_hint_label,
                trailingIconResId = R.drawable.ic_filled_medium_cross,
                trailingIconOptions = PgsIconOptions(drawableTint = ColorPalette.red),
            ),
        )
        // Column measures children in order without weights, so fillMaxSize here takes only the
        // height left after the text field, and the list scrolls within that space.
        PortList(
            departurePortList,
            modifier = Modifier
                .fillMaxSize(),
            onPortSelection = onPortSelection,
        )
    }
}
