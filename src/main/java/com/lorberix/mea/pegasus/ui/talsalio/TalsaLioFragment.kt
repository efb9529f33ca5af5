/*
 * Shows the destination search screen as a Compose page backed by a Hilt-injected
 * PortSearchViewModel. createScaffoldModel supplies a toolbar with only a close action on a white
 * container. renderPage reads the view model's current state and shows either an error view with
 * retry or the search form. Each user event from the form is wired back to a view-model method.
 * createIntent builds a navigation event for the content-modal activity with type
 * FLIGHT_DESTINATIONS, carrying the selected port code.
 */
package com.lorberix.mea.pegasus.ui.talsalio

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import animation.formatWithPreviewFallback
import app.toolbar.Toolbar
import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import app.talsalio.PortSearchViewModel
import country.selection.DestinationSearch
import country.selection.destinationsError
import app.navigation5.ContentModalType
import app.navigation5.PgsNavigationEvent
import scaffold.ScaffoldModel
import app.theme.ColorPalette
import app.theme.Dimens
import app.mvp.presenter.ActionButtonWithIcon
import app.mvp.presenter.ToolbarModel

@AndroidEntryPoint
class TalsaLioFragment : Hilt_TalsaLioFragment() {
    /**
     * viewModels() scopes the view model to this fragment, so it survives configuration changes of
     * the fragment.
     */
    override val viewModel: PortSearchViewModel by viewModels()

    override fun createScaffoldModel(): ScaffoldModel {
        return ScaffoldModel(
            topBar = {
                Toolbar(
                    model = ToolbarModel(
                        title = formatWithPreviewFallback(R.string.flight_destination_screen_title),
                        displayBack = false,
                        toolbarPrimaryActionType = ActionButtonWithIcon(
                            actionIcon = R.drawable.v2_ic_line_x_small_cross,
                            onClick = requireActivity()::onBackPressed,
                            tint = R.color.grey_base
                        )
                    )
                )
            },
            containerColor = ColorPalette.white
        )
    }

    @Composable
    override fun renderPage(innerPadding: PaddingValues) {

        with(viewModel) {
            // Only isInitializationError chooses the branch; the whole state object is handed to
            // the search form.
            val newState = state.value
            if (newState.isInitializationError) {
                // The error view ignores innerPadding and uses only a fixed top spacing.
                destinationsError(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Dimens.space96),
                    onRetryClick = { viewModel.retryLoad() }
                )
            } else {
                // Picking the arrival port goes straight to submitSearch. Country and departure
                // picks go to their own handlers, and the same query state holder backs the
                // departure field.
                DestinationSearch(
                    state = newState,
                    departureFieldStateHolder = viewModel.queryState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(paddingValues = innerPadding),
                    onInputFocusChanged = viewModel::onFocusChanged,
                    onCountrySelected = viewModel::onCountrySelected,
                    onDeparturePortSelected = viewModel::onPortSelected,
                    onArrivalPortSelected = viewModel::submitSearch,
                    onDirectFlightsFilterChange = viewModel::onDirectFlightToggled
                )
            }
        }
    }

    companion object {
        fun newInstance() = TalsaLioFragment()
        /**
         * A null port code is stored under KEY_UI_MODEL as is. newInstance takes no arguments, so
         * the code reaches the screen only through this bundle.
         */
        fun createIntent(selectedPortCode: String?) = PgsNavigationEvent(
            activityClass = PgsContentModalActivity::class.java,
            bundle = bundleOf("KEY_UI_MODEL" to selectedPortCode),
            contentModalType = ContentModalType.FLIGHT_DESTINATIONS
        )
    }
}
