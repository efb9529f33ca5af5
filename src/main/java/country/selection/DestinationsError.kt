/*
 * Shows a centered error state for when destinations cannot be shown: a no-flight icon, a
 * localized headline and message, and a filled button that calls the caller's retry callback. The
 * column is top-aligned, so elements stack in the order they are called.
 */
package country.selection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.buttons.AppButtons
import app.expandable.options.PgsIcon
import app.localization.localizedString
import app.theme.AppTypography
import app.theme.Dimens
import com.renbefen.pegasus.R

/**
 * The caller's modifier applies only to the outer Column. The children use fresh modifiers, and
 * their bottom paddings (space12, space8, space16) set the gaps between them.
 */
@Composable
internal fun destinationsError(onRetryClick: () -> Unit, modifier: Modifier = Modifier) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    PgsIcon(
      iconId = R.drawable.ic_availability_no_flight,
      modifier = Modifier.padding(bottom = Dimens.space12),
    )
    Text(
      text = localizedString(R.string.general_flight_destinationserror_title),
      style = AppTypography.headline,
      textAlign = TextAlign.Center,
      modifier = Modifier.padding(bottom = Dimens.space8),
    )
    Text(
      text = localizedString(R.string.general_flight_destinationserror_message),
      style = AppTypography.body,
      textAlign = TextAlign.Center,
      modifier = Modifier.padding(bottom = Dimens.space16),
    )
    // fillMaxWidth comes before the horizontal padding, so the button takes the full width minus
    // space40 on each side.
    AppButtons.FilledButtonWithText(
      onClick = onRetryClick,
      text = localizedString(R.string.general_tryAgain_button),
      modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.space40),
    )
  }
}
