/*
 * Shows the baggage availability screen for one flight leg by rendering a Compose FlightInfoScreen
 * from the presenter's item and loading flows. createPresenter hands the base class a presenter
 * picked from an injected map by SsrFlowManager's navigation flow. newInstance stores the
 * departure flag and flight position as arguments, and the lazy properties read them back.
 * Becoming visible triggers a load, and clicks either go to the presenter or launch the BrireLia
 * activity. Errors with two specific response tags go to the presenter's dialog handling instead
 * of the general error view.
 */
package com.lorberix.mea.pegasus.ui.ssr.baggage.availability

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.ui.binding.BaggageAvailabilityBinding
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.lorberix.mea.pegasus.ui.ssr.baggage.brirelia.BrireLiaActivity
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.network3.ServiceError
import app.reservation.SsrFlowManager
import app.baggage.FlightInfoScreen
import app.baggage.ui.BaggagePresenter
import app.baggage.ui.BookingSsrScreen
import app.baggage.ui.SsrBaggageView
import app.baggage.ui.EquipmentState
import app.baggage.ui.NoBaggageMessage
import app.baggage.ui.NoBaggageSelectionState
import app.baggage.ui.PassengerBaggageSelection as BaggageSelectionItemUIModel
import brirelia.BrireLiaUIModel
import app.util4.orFalse
import app.util4.orZero
import kotlin.jvm.JvmStatic

@AndroidEntryPoint
class BaggageAvailabilityFragment :
    Hilt_BaggageAvailabilityFragment<SsrBaggageView, BaggagePresenter, BaggageAvailabilityBinding>(),
    SsrBaggageView {

    companion object {
        /**
         * Argument key for the departure flag, written by newInstance and read by departureFlight.
         */
        private const val KEY_DEPARTURE_FLIGHT = "KEY_DEPARTURE_FLIGHT"
        /**
         * Argument key for the flight position, written by newInstance and read by selectedIndex.
         */
        private const val KEY_FLIGHT_POSITION = "KEY_FLIGHT_POSITION"

        @JvmStatic
        fun newInstance(
            navigationFlow: Int,
            departureFlight: Boolean,
            flightPosition: Int,
        ): BaggageAvailabilityFragment = BaggageAvailabilityFragment().apply {
            // Navigation flow 6 (check-in) always opens with departureFlight = false
            val isDepartureFlight = when (navigationFlow) {
                6 -> false
                else -> departureFlight
            }

            // Example: newInstance(6, true, 2) stores false and 2, while newInstance(1, true, 0)
            // stores true and 0.
            arguments = Bundle().apply {
                putBoolean(KEY_DEPARTURE_FLIGHT, isDepartureFlight)
                putInt(KEY_FLIGHT_POSITION, flightPosition)
            }
        }
    }

    @Inject
    lateinit var presenterMap: Map<String, @JvmSuppressWildcards BaggagePresenter>

    @Inject
    lateinit var baggageAvailabilityBookingPresenter: BookingSsrScreen

    // Picks the presenter for the current navigation flow, falling back to the booking presenter
    private val flowPresenter by lazy {
        // The lambda runs once, on first access, so a later change of navigationFlow does not swap
        // this instance's presenter. For example, flow 3 maps to the booking key, and if the map
        // lacks that key too, the injected BookingSsrScreen is returned.
        presenterMap.getOrDefault(
            when (SsrFlowManager.instance.navigationFlow) {
                5 -> "BAGGAGE_AVAILABILITY_TYPE_MAIN_MENU"

                6 -> "BAGGAGE_AVAILABILITY_TYPE_CHECKIN"

                else -> "BAGGAGE_AVAILABILITY_TYPE_BOOKING"
            },
            baggageAvailabilityBookingPresenter
        )
    }

    private val departureFlight by lazy {
        // When arguments are null or lack the key, the flag is true.
        arguments?.getBoolean(KEY_DEPARTURE_FLIGHT, true) ?: true
    }

    override val selectedIndex: Int by lazy {
        // Null arguments yield 0 through orZero, so the first position is used.
        arguments?.getInt(KEY_FLIGHT_POSITION).orZero()
    }

    private val composeView: ComposeView
        get() = binding.contentView

    override fun getLayoutResId(): Int = R.layout.fragment_baggage_availability

    override fun isDepartureFlight(): Boolean = departureFlight

    override fun onViewBound() {
        super.onViewBound()

        composeView.setContent {
            // Each emission of either flow recomposes this content with the new value.
            val uiModel by presenter.itemsFlow.collectAsState()
            val isLoading by presenter.loadingFlow.collectAsState()

            // The remember blocks are keyed on uiModel, so their derived states are rebuilt
            // whenever the item list changes. They split the list by type: every passenger
            // selection item, plus the first equipment state and the first no-baggage message,
            // each null when absent.
            val selectionItems by remember(uiModel) {
                derivedStateOf { uiModel.filterIsInstance<BaggageSelectionItemUIModel>() }
            }
            val equipmentState by remember(uiModel) {
                derivedStateOf { uiModel.filterIsInstance<EquipmentState>().firstOrNull() }
            }
            val noBaggageMessage by remember(uiModel) {
                derivedStateOf { uiModel.filterIsInstance<NoBaggageMessage>().firstOrNull() }
            }

            // A null retryTag becomes an empty flight name, and tapping the error view asks the
            // presenter to reload.
            FlightInfoScreen(
                flightName = presenter.retryTag.orEmpty(),
                infoCardItems = selectionItems,
                equipmentState = equipmentState,
                noBaggageMessage = noBaggageMessage,
                isLoading = isLoading,
                onClickInfoCard = ::onSelectionItemClicked,
                onClickBrireLia = ::onBrireLiaViewClicked,
                onClickErrorView = { presenter.reload() }
            )
        }
    }

    /**
     * Holds because createViewState always builds a NoBaggageSelectionState.
     */
    override val noBaggageSelectionState: NoBaggageSelectionState
        get() = viewState as NoBaggageSelectionState

    /**
     * Evaluates to false when viewState is not a NoBaggageSelectionState or its checked flag is
     * null.
     */
    override val isNoBaggageSelectionChecked: Boolean
        get() = (viewState as? NoBaggageSelectionState)?.noBaggageSelectionChecked.orFalse()

    override fun createPresenter(): BaggagePresenter = flowPresenter

    override fun createViewState() = NoBaggageSelectionState()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        BaggageAvailabilityBinding.inflate(layoutInflater)

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)

        // The load runs on every change to visible, and screen tracking happens only when the
        // presenter is a BookingSsrScreen.
        if (visible) {
            presenter.load()
            (presenter as? BookingSsrScreen)?.trackScreen()
        }
    }

    override fun showErrorView(
        error: ServiceError,
        retryEnable: Boolean,
        navigateHomeEnable: Boolean,
    ) {
        // Both tags go to onDialogError only; the general error display below is skipped for them.
        if (error.responseTag == "TAG_SKIP_BAGGAGE" ||
            error.responseTag == "TAG_SPECIAL_EQUIPMENT_AVAILABILITY"
        ) {
            presenter.onDialogError(error)
            return
        }

        // The message is styled with one text appearance for the text and another for the error
        // code, while the retry and home flags pass through unchanged.
        presenter.showError(
            errorMessage = error.getStyledMessage(
                messageStyleRes = R.style.PGSTextAppearance_CaptionText_RobotoRegular_GreyBase,
                errorCodeStyleRes = R.style.PGSTextAppearance_FootnoteText_RobotoRegular_GreyBase40,
            ),
            retryEnable = retryEnable,
            navigateHomeEnable = navigateHomeEnable
        )
    }

    private fun onSelectionItemClicked(baggageItem: BaggageSelectionItemUIModel) {
        // Passes this fragment's flight position along with the tapped item.
        presenter.openBaggageSelection(baggageItem, selectedIndex)
    }

    private fun onBrireLiaViewClicked() {
        // The launch model takes the presenter's segment id, or an empty string when it is null,
        // along with its equipment items and this leg's departure flag.
        onNavigationEvent(
            BrireLiaActivity.createLaunchRequest(
                BrireLiaUIModel(
                    segmentId = presenter.segmentId.orEmpty(),
                    availableEquipmentList = presenter.equipmentItems,
                    isDeparture = isDepartureFlight()
                )
            )
        )
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, so tooltips shown through TooltipHelper do not stay up after the
        // screen stops.
        TooltipHelper.dismissAll(requireContext())
    }
}
