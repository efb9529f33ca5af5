/*
 * Shows the passenger separation screen, with both the toolbar and the page driven by the view
 * model's uiState. While successPnrInfoList is null, the page shows the selectable passenger list
 * and, when options are present, the separation bottom sheet. Once that list is set, the page
 * shows the result screen, and back navigation leads to flight details. The companion builds the
 * navigation event that carries the ui model.
 */
package com.lorberix.mea.pegasus.ui.velriro

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import animation.formatWithPreviewFallback
import app.mvp.presenter.ActionButtonWithIcon
import app.mvp.presenter.ToolbarModel
import app.navigation5.ContentModalType
import app.navigation5.PgsNavigationEvent
import app.passenger.separation.VelriRoResultScreen
import app.passenger.separation.VelriRoUiModel
import app.passenger.separation.PassengerListSection
import app.passenger.separation.SeparatePassengerBottomSheet
import app.passenger.separation.SplitPnrViewModel
import app.theme.ColorPalette
import app.toolbar.AppToolbar
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import scaffold.ScaffoldModel

@AndroidEntryPoint
class VelriRoFragment : Hilt_VelriRoFragment() {

    /**
     * One fragment-scoped instance is shared by the toolbar, the page and the back handling, so
     * they all read the same uiState.
     */
    override val viewModel: SplitPnrViewModel by viewModels()

    override fun createScaffoldModel() = ScaffoldModel(
        topBar = {
            RenderScreen()
        },
        containerColor = ColorPalette.lavender
    )

    @Composable
    fun RenderScreen(modifier: Modifier = Modifier) {
        // Collected here too, so the toolbar recomposes and drops the close button when the
        // separation succeeds.
        val uiState = viewModel.uiState.collectAsStateWithLifecycle()
        val title = formatWithPreviewFallback(
            R.string.torreNor_timelineView_passengerInfoComponent_separatePassenger_screen_title
        )
        val closeButton = ActionButtonWithIcon(
            actionIcon = R.drawable.v2_ic_outlined_x_small_cross,
            tint = R.color.grey_base,
            onClick = requireActivity()::onBackPressed
        )
        AppToolbar(
            model = ToolbarModel(
                title = title,
                displayBack = false,
                // The close action is only shown before the passengers have been separated
                toolbarPrimaryActionType = if (uiState.value.successPnrInfoList == null) closeButton else null
            ),
            modifier = modifier
        )
    }

    /**
     * After a successful split, back goes to flight details and returns true to consume the event.
     * Otherwise the default handling applies.
     */
    override fun isBackHandled(): Boolean {
        if (viewModel.uiState.value.successPnrInfoList != null) {
            viewModel.onFlightDetailsClicked(); return true
        }
        return super.isBackHandled()
    }

    @Composable
    override fun renderPage(innerPadding: PaddingValues) {
        val uiState = viewModel.uiState.collectAsStateWithLifecycle()

        // orEmpty only satisfies the nullable type, since this branch already checked for
        // non-null.
        if (uiState.value.successPnrInfoList != null) {
            VelriRoResultScreen(
                passengerNameList = uiState.value.successPnrInfoList.orEmpty(),
                modifier = Modifier.padding(innerPadding),
                onBackToFlightDetailsButtonClick = viewModel::onFlightDetailsClicked
            )
        } else {
            if (uiState.value.separatePassengersBottomSheetOptions != null) {
                // The sheet is drawn on top of the list for as long as its options stay non-null.
                SeparatePassengerBottomSheet(
                    options = uiState.value.separatePassengersBottomSheetOptions!!
                )
            }
            PassengerListSection(
                enabled = uiState.value.isSplitPnrButtonEnabled,
                passengerInfoList = uiState.value.passengerInfoList,
                modifier = Modifier.padding(innerPadding),
                onCheckedChange = viewModel::setPassengerChecked,
                onSplitPnrButtonClick = viewModel::showSeparateBottomSheet,
            )
        }
    }

    companion object {
        fun newInstance(uiModel: VelriRoUiModel) =
            PgsNavigationEvent(
                contentModalType = ContentModalType.PASSENGER_SEPARATION,
                bundle = bundleOf("KEY_UI_MODEL" to uiModel)
            )

        fun create() = VelriRoFragment()
    }
}
