/*
 * Lays out a section with a title row holding a port picker, an optional location-permission
 * prompt and an error or empty message. PortSectionContent keeps no state of its own and only
 * passes its caller's flags and callbacks down. PortTitleContent places the title text beside
 * PortPickerButton. The loading flag reaches the picker as its enabled state, so while loading the
 * picker drops taps and hides its chevron.
 */
package app.search.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

import com.renbefen.pegasus.R

import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions

import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens

import app.permission.PermissionPrompt

import app.localization.string

@Composable
internal fun PortSectionContent(
    portName: String,
    isError: Boolean,
    isLoading: Boolean,
    isEmpty: Boolean,
    showLocationPermission: Boolean,
    modifier: Modifier = Modifier,
    onDeparturePortClick: () -> Unit,
    onRetryClick: () -> Unit,
    onLocationPermissionButtonClick: () -> Unit,
    onLocationPermissionCloseClick: () -> Unit
) {
    // Children stack in call order with Dimens.space20 between them, so the permission prompt sits
    // between the title row and any state message.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.space20),
        horizontalAlignment = Alignment.Start,
    ) {
        // Inverting isLoading disables the picker during loading; for example, isLoading = true
        // gives isEnabled = false.
        PortTitleContent(
            portName = portName,
            isEnabled = !isLoading,
            onClick = onDeparturePortClick
        )
        if (showLocationPermission) {
            PermissionPrompt(
                title = R.string.searchFLight_bestDeals_locationPermissionWidget_description.string,
                buttonText = R.string.searchFlight_locationPermissionWidget_givePermission_button.string,
                onPermissionButtonClick = onLocationPermissionButtonClick,
                onCloseButtonClick = onLocationPermissionCloseClick
            )
        }
        // Error takes precedence over empty: with isError and isEmpty both true, only
        // BestDealsErrorState is drawn, and with both false nothing follows the title row and
        // prompt.
        if (isError) {
            BestDealsErrorState(onRetryClick = onRetryClick)
        } else if (isEmpty) {
            BestDealsEmptyState()
        }
    }
}

@Composable
fun PortTitleContent(
    portName: String,
    isEnabled: Boolean,
    onClick: () -> Unit
) {
    // SpaceBetween pushes the title to the start and the picker to the end, and the title's end
    // padding keeps a gap when a long port name fills the row.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = R.string.searchFlights_bestDeals_title.string,
            modifier = Modifier.padding(end = Dimens.space20),
            style = AppTypography.Title
        )
        PortPickerButton(
            portName = portName,
            isEnabled = isEnabled,
            onPortClick = onClick,
        )
    }
}

@Composable
internal fun PortPickerButton(
    portName: String,
    isEnabled: Boolean,
    onPortClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .border(
                width = Dimens.space1,
                color = ColorPalette.white,
                shape = RoundedCornerShape(Dimens.space128)
            )
            // The button stays clickable; the click is only forwarded while enabled
            .clickable { if (isEnabled) onPortClick() }
            .padding(horizontal = Dimens.space14, vertical = Dimens.space12),
        horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A long port name is cut to one line with an ellipsis, so the rounded button keeps a
        // single-line height.
        Text(
            text = portName,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.Default
        )
        // The chevron is the only visible sign of the enabled state, because the border and text
        // are drawn the same either way.
        if (isEnabled) {
            PgsIcon(
                iconId = R.drawable.v2_ic_filled_tiny_chevron_down,
                modifier = Modifier.size(Dimens.space12),
                options = PgsIconOptions(
                    drawableTint = ColorPalette.navy
                )
            )
        }
    }
}
