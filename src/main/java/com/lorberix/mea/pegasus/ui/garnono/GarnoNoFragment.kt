/*
 * A Hilt-injected fragment that shows an offline information page built from three parts: top-bar
 * content from GarnoNoComposables, a page body rendered from the view model's current state, and a
 * bottom outlined button that opens a localized URL through the hosting activity's redirection
 * dialog. The companion builds the navigation event that presents this screen as a FLY_WATCH
 * content modal.
 */
package com.lorberix.mea.pegasus.ui.garnono

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.errors.BaseViewBindingActivity
import app.buttons.AppButtons
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import garnono.offline.GarnoNoComposables
import garnono.offline.GarnoNoViewModel
import garnono.offlineScreenList
import app.localization.LocalizedStrings
import app.navigation5.ContentModalType
import app.navigation5.PgsNavigationEvent
import animation.formatWithPreviewFallback
import scaffold.ScaffoldModel
import app.theme.ColorPalette

@AndroidEntryPoint
internal class GarnoNoFragment : Hilt_GarnoNoFragment() {

    /**
     * The view model is scoped to this fragment, so it lives as long as the fragment does.
     */
    override val viewModel: GarnoNoViewModel by viewModels()

    companion object {
        fun newInstance() = GarnoNoFragment()
        fun createScreenInfo(): PgsNavigationEvent {
            return PgsNavigationEvent(contentModalType = ContentModalType.FLY_WATCH)
        }
    }

    /**
     * The bottom button opens the localized GarnoNo URL behind a redirection dialog.
     */
    override fun createScaffoldModel() = ScaffoldModel(
        topBar = GarnoNoComposables.infoContent,
        bottomBar = {
            AppButtons.OutlinedButtonWithText(
                text = formatWithPreviewFallback(R.string.general_offlineMode_pegasusGarnoNoPageGo_text),
                onClick = { openUrlResource(R.string.offlineMode_pegasusGarnoNoPageGo_hyperlinkURL) }
            )
        },
        containerColor = ColorPalette.lavender
    )

    /**
     * The URL opens only when the host activity is a BaseViewBindingActivity; under any other host
     * the safe cast yields null and the click does nothing.
     */
    private fun openUrlResource(@StringRes urlResource: Int) {
        (activity as? BaseViewBindingActivity<*>)?.apply {
            openUrlWithDialog(
                LocalizedStrings.getString(urlResource),
                LocalizedStrings.getString(R.string.general_urlRedirection_text)
            )
        }
    }

    @Composable
    override fun renderPage(innerPadding: PaddingValues) {
        innerPadding.offlineScreenList(viewModel.state.value)
    }

}
