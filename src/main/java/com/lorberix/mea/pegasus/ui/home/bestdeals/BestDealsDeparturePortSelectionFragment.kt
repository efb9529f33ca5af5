/*
 * Modal screen where the user picks a departure port for best deals, with the choice sent back to
 * the caller as an activity result. The page collects the view model's port selection state: Idle
 * shows an error view whose retry reloads, and any other state shows a port list bound to the view
 * model's query input. createModalRoute builds the navigation event that opens this screen inside
 * the content modal activity with request code 65450.
 */
package com.lorberix.mea.pegasus.ui.home.bestdeals

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.home.bestdeals.BestDealsViewModel
import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity
import com.renbefen.pegasus.R
import app.localization.localizedString
import app.navigation5.ContentModalType
import app.navigation5.PgsNavigationEvent
import app.port.model.PortContentUIModel
import app.mvp.presenter.ActionButtonWithIcon
import app.mvp.presenter.ToolbarModel
import app.bundle.result.PortSelectionResult
import scaffold.ScaffoldModel
import app.search.ui.DeparturePortSelection
import app.search.ui.RouteSelectionErrorState
import app.theme.ColorPalette
import app.toolbar.AppToolbar

class BestDealsDeparturePortSelectionFragment : Hilt_BestDealsDeparturePortSelectionFragment() {

    /**
     * Scoped to this fragment through viewModels, not shared with the host activity.
     */
    override val viewModel: BestDealsViewModel by viewModels()

    override fun createScaffoldModel(): ScaffoldModel = ScaffoldModel(
        topBar = {
            AppToolbar(
                model = createTopBar()
            )
        },
        containerColor = ColorPalette.white
    )

    /**
     * There is no back arrow; the close icon on the toolbar runs the normal back press instead.
     */
    private fun createTopBar(): ToolbarModel {
        return ToolbarModel(
            title = localizedString(R.string.searchFlight_bestDeals_routeSelection_title),
            displayBack = false,
            toolbarPrimaryActionType = ActionButtonWithIcon(
                actionIcon = R.drawable.v2_ic_line_x_small_cross,
                tint = R.color.grey_base,
                onClick = { performBackPress() }
            )
        )
    }

    @Composable
    override fun renderPage(innerPadding: PaddingValues) {
        val result by viewModel.uiState.collectAsState()
        // Idle is rendered as the error state, and its retry triggers a reload.
        when (result) {
            is PortSelectionResult.Idle -> {
                RouteSelectionErrorState(
                    onRetryClick = { viewModel.reload() }
                )
            }

            else -> {
                // Any state other than Idle or Success still shows the list UI, but with no ports.
                DeparturePortSelection(
                    modifier = Modifier.padding(innerPadding),
                    departurePortStateHolder = viewModel.queryInput,
                    departurePortList = (result as? PortSelectionResult.Success)?.filteredDeparturePortList ?: listOf(),
                    onPortSelection = { port ->
                        val intent = Intent()
                        intent.putExtra("KEY_RESULT_MODEL", port)
                        finishWithResult(Activity.RESULT_OK, intent)
                    }
                )
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; the port list comes from the view model.
         */
        fun newInstance(): BestDealsDeparturePortSelectionFragment {
            return BestDealsDeparturePortSelectionFragment()
        }

        /**
         * Passes the port under "KEY_UI_MODEL"; the caller must match the returned result against
         * the same request code 65450.
         */
        fun createModalRoute(port: PortContentUIModel): PgsNavigationEvent {
            return PgsNavigationEvent(
                activityClass = PgsContentModalActivity::class.java,
                bundle = bundleOf("KEY_UI_MODEL" to port),
                contentModalType = ContentModalType.BEST_DEALS_DEPARTURE_PORT_SELECTION,
                // request code of the departure port selection result
                requestCode = 65450,
            )
        }
    }
}
