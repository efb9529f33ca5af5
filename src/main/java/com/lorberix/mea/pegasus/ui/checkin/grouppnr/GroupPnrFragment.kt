/*
 * Renders the group check-in page in Compose: a scaffold with a fixed top bar and a continue
 * button, and a body listing passenger forms that can be added or removed. The page reads its
 * state from GroupCheckinViewModel, whose uiState drives the error dialog, selectedIndexState
 * drives auto-scroll, and passengerFormsState feeds the list. The companion builds the navigation
 * event that opens this page with a GroupPnrUIModel in its bundle.
 */
package com.lorberix.mea.pegasus.ui.checkin.grouppnr

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.buttons.AppButtons
import com.lorberix.mea.pegasus.ui.content.PgsContentActivity
import com.renbefen.pegasus.R
import app.checkin6.ComposeSingletons
import app.checkin6.GroupCheckinViewModel
import app.navigation5.ContentModalType
import app.navigation5.PgsNavigationEvent
import app.checkin.passenger.errorDialog
import app.checkin.passenger.PassengerList
import app.pnr2.GroupPnrUIModel
import scaffold.ScaffoldModel
import animation.formatWithPreviewFallback

class GroupPnrFragment : Hilt_GroupPnrFragment() {

    override val viewModel: GroupCheckinViewModel by viewModels()

    /**
     * The bottom button only asks the view model to validate the forms.
     */
    override fun createScaffoldModel(): ScaffoldModel =
        ScaffoldModel(
            topBar = ComposeSingletons.content,
            bottomBar = {
                AppButtons.OutlinedButtonWithText(
                    onClick = viewModel::validateForms,
                    text = formatWithPreviewFallback(R.string.groupCheckin_continue_button),
                )
            },
        )

    @Composable
    override fun renderPage(innerPadding: PaddingValues) {
        val passengerListState = viewModel.uiState.collectAsStateWithLifecycle()

        val listState = rememberLazyListState()

        // Scroll to the selected passenger form, then clear the pending selection
        LaunchedEffect(viewModel.selectedIndexState.intValue) {
            val index = viewModel.selectedIndexState.intValue
            // A negative index means no passenger is selected, so nothing scrolls.
            if (index >= 0) {
                // The list item sits two positions after the passenger index, so passenger 0
                // scrolls to item 2.
                listState.animateScrollToItem(index + 2)
                viewModel.clearSelection()
            }
        }

        // The dialog stays on screen while the flag is set, and dismissing it calls clearError.
        if (passengerListState.value.showErrorBottomSheet) {
            errorDialog(
                errorState = passengerListState.value,
                onDismiss = viewModel::clearError,
            )
        }

        PassengerList(
            passengers = viewModel.passengerFormsState,
            lazyListState = listState,
            innerPadding = innerPadding,
            maxPassengers = viewModel.uiModel.passengerLimit,
            onRemovePassenger = viewModel::removePassenger,
            onAddPassenger = viewModel::addPassenger,
        )
    }

    companion object {
        /**
         * bundleOf throws IllegalArgumentException if the model is not a type a Bundle can hold.
         */
        fun createArgs(model: GroupPnrUIModel) = PgsNavigationEvent(
            activityClass = PgsContentActivity::class.java,
            bundle = bundleOf("KEY_UI_MODEL" to model),
            contentModalType = ContentModalType.GROUP_PNR,
        )

        fun newFragment() = GroupPnrFragment()
    }
}
