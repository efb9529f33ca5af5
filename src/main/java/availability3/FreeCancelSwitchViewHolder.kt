/*
 * Renders a Compose switch card inside a single-view binding for the availability list. bind
 * replaces the switch items with the selected currency and a localized label. It then sets the
 * composable content, which reads that state, the model's message and the JaldeBex and
 * DailyFlightStore flags at composition time. Toggle events go to the constructor's callback
 * unchanged; a null callback means toggles are not reported. The card border is drawn by
 * linearAnimatedBorder in the same background color as the card.
 */
package availability3

import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import app.jaldebex.ui.JaldeBexSwitchArea
import app.jaldebex.ui.BPSwitchComponentsOptions
import app.cards.BindingViewHolder
import app.flights.DailyFlightStore
import app.localization.LocalizedStrings
import app.settings.AppSettings
import app.theme.ColorPalette
import app.theme.Dimens
import app.ui.animation.linearAnimatedBorder
import app.ui.binding.FrameSingleComposeViewBinding
import com.renbefen.pegasus.R
import currency2.CurrencyHelper

class FreeCancelSwitchViewHolder(parentView: ViewGroup, private val onSwitchChange: ((Boolean) -> Unit)?) :
    BindingViewHolder<FrameSingleComposeViewBinding>(
        parentView,
        FrameSingleComposeViewBinding::inflate,
    ) {
    /**
     * Copied on each bind, so only bpSwitchItems changes; the background color set here stays for
     * the holder's life.
     */
    private var state: BPSwitchComponentsOptions =
        BPSwitchComponentsOptions(componentBackgroundColor = ColorPalette.componentBackground)

    fun bind(model: FreeCancelSwitchModel?) {
        state = state.copy(
            bpSwitchItems =
                listOf(
                    CurrencyHelper.selectedCurrency,
                    LocalizedStrings.getString(R.string.pegasusPlus_membership_pointStatus_richPointHint_label),
                ),
        )

        // Each bind replaces the whole composition, so the content picks up the new model and
        // items.
        binding.composeView.setContent {
            MaterialTheme {
                Card(
                    modifier = Modifier.fillMaxWidth().padding(Dimens.space16)
                        .linearAnimatedBorder(
                            backgroundColor = state.componentBackgroundColor,
                            shape = RoundedCornerShape(Dimens.space4),
                            strokeWidth = Dimens.space1,
                        ),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = Dimens.space0,
                    ),
                    colors = CardDefaults.cardColors(
                        containerColor = state.componentBackgroundColor,
                        contentColor = state.componentBackgroundColor,
                    ),
                ) {
                    // A dimension value, used as the horizontal padding of the switch area.
                    val points =
                        Dimens.space32
                    // A null model or message shows an empty point amount.
                    val message = model?.message ?: ""

                    // The switch is disabled while DailyFlightStore is enabled.
                    // Toggles go straight to onSwitchChange.
                    JaldeBexSwitchArea(
                        componentPaddingHorizontal = points,
                        isJaldebexMoneySwitchEnabled = AppSettings.isJaldeBexEnabled(),
                        pointAmount = message,
                        isLoginSuccess = !DailyFlightStore.enabled,
                        componentPaddingVertical = Dimens.space4,
                        params = state,
                        onChange = onSwitchChange,
                    )
                }
            }
        }
    }
}
