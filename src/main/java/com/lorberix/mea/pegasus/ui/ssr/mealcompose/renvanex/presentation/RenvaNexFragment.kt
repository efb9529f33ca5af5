/*
 * Hosts the Compose meal selection page, with all state and actions in RenvaNexViewModel. The
 * toolbar title and page body each collect view-model state with lifecycle awareness, and both the
 * back press and the continue button go to onContinue. onViewCreated keeps the value returned by
 * SsrFlowManager.reservationStream.A, whose callback resets the meal price config, and
 * onDestroyView releases it; any mealEventsFlow event finishes the host with RESULT_OK.
 * createScreen stores the arguments in PendingHolder before returning the event that opens the
 * page.
 */
package com.lorberix.mea.pegasus.ui.ssr.mealcompose.renvanex.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import animation.collectInViewLifecycle
import app.flight.RenvaNexPageArguments
import app.localization.LocalizedStrings
import app.meal.HiltRenvaNexFragment
import app.meal.RenvaNexViewModel
import app.navigation5.ContentModalType
import app.navigation5.PgsNavigationEvent
import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity
import app.pending.PendingHolder
import app.mvp.presenter.ToolbarModel
import app.reservation.SsrFlowManager
import sa0.b_2
import scaffold.ScaffoldModel
import app.theme.ColorPalette
import app.toolbar.AppToolbar
import app.meal.ui2.MandatoryRenvaNexSheet
import app.meal.ui2.RenvaNexScreen

class RenvaNexFragment : HiltRenvaNexFragment() {

    /**
     * Set in onViewCreated and nulled in onDestroyView, so each view gets its own value.
     */
    private var subscription: b_2? = null

    override val viewModel: RenvaNexViewModel by viewModels()

    override fun isBackHandled(): Boolean {
        // The Boolean from onContinue decides whether the back press counts as handled.
        return viewModel.onContinue()
    }

    override fun createScaffoldModel(): ScaffoldModel {
        return ScaffoldModel(
            topBar = {
                AppToolbar.Toolbar(
                    model = ToolbarModel(
                        title = LocalizedStrings.getString(
                            viewModel.headerTitleRes.collectAsStateWithLifecycle().value,
                        ),
                    ),
                )
            },
            containerColor = ColorPalette.pageBackground,
        )
    }

    @Composable
    override fun renderPage(innerPadding: PaddingValues) {
        val uiModel by viewModel.uiState.collectAsStateWithLifecycle()

        // The sheet is composed only while the options are non-null; a null value removes it on
        // the next recomposition.
        uiModel.mandatorySelectionBottomSheetOptions?.let { options ->
            MandatoryRenvaNexSheet.showSelectionSheet(options)
        }

        RenvaNexScreen(
            renvaNexUIModel = uiModel,
            onClickTotalAmount = viewModel::toggleFlightDetailsVisibility,
            onClickButton = { viewModel.onContinue() },
            onAutoScrollComplete = viewModel::clearState,
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscription = SsrFlowManager.reservationStream.A {
            viewModel.resetMealPriceConfig()
        }
        // Collection is tied to the view lifecycle, and every event closes the host with an empty
        // result Intent.
        collectInViewLifecycle(viewModel.mealEventsFlow) { finishWithResult(Activity.RESULT_OK, Intent()) }
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while the view is still in place.
        subscription?.a()
        subscription = null
        super.onDestroyView()
    }

    companion object {
        // Stores the page arguments, then returns the event that opens the meal selection screen.
        fun createScreen(
            arguments: RenvaNexPageArguments,
        ): PgsNavigationEvent {
            // The arguments are stored before the event is returned, so they are already set when
            // the event is handled.
            PendingHolder.setPending(arguments)
            return PgsNavigationEvent(
                activityClass = PgsContentModalActivity::class.java,
                contentModalType = ContentModalType.MEAL_SELECTION,
                requestCode = 65525
            )
        }

        fun newInstance(): RenvaNexFragment = RenvaNexFragment()
    }
}
