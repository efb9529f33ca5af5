/*
 * Fragment for adding points with a flight's PNR or e-ticket number, opened as a content modal.
 * createLaunchArgs builds the navigation event that carries the trigger source and a request code.
 * renderPage collects the view model's UI state and hands it to AddFlightContent, together with
 * input length limits, the view model's input state holders and its callbacks. The view model
 * therefore owns the input text, the ticket-type selection and the continue action.
 */
package com.lorberix.mea.pegasus.ui.membership.pointadd.add

import addpoint.AddFlightContent
import addpoint.AddFlightViewModel
import addpoint.AddPointComposables
import addpoint.AddPointScreenParams
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import app.navigation5.ContentModalType
import app.navigation5.PgsNavigationEvent
import scaffold.ScaffoldModel
import app.theme.Dimens

@AndroidEntryPoint
class AddPointFragment : Hilt_AddPointFragment() {

    companion object AddPointLauncher {

        /**
         * When the caller passes no trigger source, it defaults to -1. The value is stored under
         * the literal key "keyNavigationTriggerSource", so readers need that exact string.
         */
        fun createLaunchArgs(
            requestCode: Int,
            navigationTriggerSource: Int = -1
        ): PgsNavigationEvent {
            return PgsNavigationEvent(
                contentModalType = ContentModalType.ADD_POINT,
                bundle = bundleOf(
                    "keyNavigationTriggerSource" to navigationTriggerSource
                ),
                requestCode = requestCode
            )
        }

        /**
         * Builds the fragment with no arguments. The launch data travels separately in the event
         * bundle.
         */
        fun createFragment(): AddPointFragment = AddPointFragment()
    }

    override fun createScaffoldModel(): ScaffoldModel {
        return ScaffoldModel(
            topBar = AddPointComposables.content
        )
    }

    /**
     * Both length limits are lazy, because resources can be read only once the fragment is
     * attached. The first renderPage call does the read.
     */
    private val pnrLength: Int by lazy { resources.getInteger(R.integer.pnr_length) }

    private val eticketLength: Int by lazy { resources.getInteger(R.integer.eticket_length) }

    override val viewModel: AddFlightViewModel by viewModels()

    @Composable
    override fun renderPage(innerPadding: PaddingValues) {

        // Each new emission from uiStateFlow updates uiState and recomposes AddFlightContent.
        val uiState by viewModel.uiStateFlow.collectAsState()

        AddFlightContent(
            uiState,
            AddPointScreenParams(
                pnrInputMaxLength = pnrLength,
                eTicketInputMaxLength = eticketLength,
                pnrInputStateHolder = viewModel.pnrInput,
                eTicketInputStateHolder = viewModel.eTicketInput,
                onPnrRadioButtonSelect = viewModel::setTicketSelected,
                onContinueClick = viewModel::loadOtpRequirement
            ),
            Modifier
                .padding(innerPadding)
                .padding(Dimens.space16)
                .fillMaxSize()
        )
    }
}
