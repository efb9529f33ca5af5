package garnono.offline

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import animation.formatWithPreviewFallback
import app.theme.AppTypography
import app.theme.Dimens
import com.renbefen.pegasus.R

/**
 * A localized title with its details text below it.
 */
@Composable
fun showResourceTextBlock(@StringRes titleResourceId: Int, @StringRes descriptionResourceId: Int) {
    Column(modifier = Modifier.fillMaxWidth().padding(Dimens.space16)) {
        Text(text = formatWithPreviewFallback(titleResourceId), style = AppTypography.bodyBold)
        Text(text = formatWithPreviewFallback(descriptionResourceId), style = AppTypography.body)
    }
}

/**
 * The other screen that works offline: the in-flight cafe menu.
 */
@Composable
fun showOfflineModeOptions() {
    showResourceTextBlock(
        titleResourceId = R.string.offlineMode_pegasusCafe_additionalServicesButton_title,
        descriptionResourceId = R.string.offlineMode_pegasusCafe_additionalServicesExplanation_label
    )
}

/**
 * One stored flight: route, dates, and each passenger with the GarnoNo code saved for them.
 */
@Composable
fun showGarnoNoFlight(flight: GarnoNoUIModel) {
    Column(modifier = Modifier.fillMaxWidth().padding(Dimens.space16)) {
        Text(text = "${flight.departureCode} - ${flight.arrivalCode}", style = AppTypography.bodyBold)
        Text(text = listOf(flight.departureDate, flight.arrivalDate).filter { it.isNotEmpty() }.joinToString(" - "), style = AppTypography.body)
        flight.passengerList.forEach { passenger ->
            Text(
                text = "${passenger.passengerName} ${passenger.passengerSurname}: ${passenger.passengerIfe}",
                style = AppTypography.body
            )
        }
    }
}
