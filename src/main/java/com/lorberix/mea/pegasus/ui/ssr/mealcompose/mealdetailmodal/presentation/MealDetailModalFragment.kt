/*
 * Shows a meal detail modal built with Compose: the scaffold has a toolbar with a close icon and a
 * bottom button bar, and the page body renders the view model's state. Confirm clicks go to the
 * view model. When its updates flow emits, the value is stored in PendingHolder and the host
 * finishes with RESULT_OK. Cancel finishes with RESULT_CANCELED instead. Callers open the screen
 * through buildIntent, which stores the params in PendingHolder before building the navigation
 * event.
 */
package com.lorberix.mea.pegasus.ui.ssr.mealcompose.mealdetailmodal.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity
import com.renbefen.pegasus.R
import animation.collectInViewLifecycle
import app.localization.LocalizedStrings
import app.compose.singletons.MealDetailContent
import app.compose.singletons.ButtonBar
import app.mealdetail.MealDetailParams
import com.lorberix.mea.pegasus.core.base.PgsComposeFragment
import app.meals.RenvaNexViewModel
import app.navigation5.ContentModalType
import app.navigation5.NavigationEvent2
import app.navigation5.PgsNavigationEvent
import app.pending.PendingHolder
import scaffold.ScaffoldModel
import app.theme.ColorPalette
import app.toolbar.Toolbar
import app.mvp.presenter.ActionButtonWithIcon
import app.mvp.presenter.ToolbarModel

/**
 * Meal detail modal shown as a screen of [PgsContentModalActivity].
 */
class MealDetailModalFragment : PgsComposeFragment() {

    /**
     * Scoped to this fragment; its single state flow drives both the page content and the button
     * bar.
     */
    override val viewModel: RenvaNexViewModel by viewModels()

    override fun createScaffoldModel(): ScaffoldModel {
        return ScaffoldModel(
            topBar = {
                Toolbar(
                    model = ToolbarModel(
                        title = LocalizedStrings.getString(R.string.ssr_renvaNex_title),
                        displayBack = false,
                        toolbarPrimaryActionType = ActionButtonWithIcon(
                            actionIcon = R.drawable.v2_ic_line_x_small_cross,
                            tint = R.color.grey_base,
                            onClick = requireActivity()::onBackPressed
                        )
                    )
                )
            },
            bottomBar = { ConfirmButtons() },
            contentColor = ColorPalette.white
        )
    }

    @Composable
    override fun renderPage(innerPadding: PaddingValues) {
        val state by viewModel.state.collectAsStateWithLifecycle()

        MealDetailContent(state, Modifier.padding(innerPadding).fillMaxWidth())
    }

    @Composable
    private fun ConfirmButtons() {
        // The bottom bar is a separate composable slot, so it collects the same state flow on its
        // own.
        val state by viewModel.state.collectAsStateWithLifecycle()

        ButtonBar(
            save = state.confirmButtonEnabled,
            confirmButtonAction = viewModel::onConfirmClick,
            cancelButtonAction = ::dismiss,
        )
    }

    /**
     * The Intent is empty, so cancelling returns no data.
     */
    private fun dismiss() = finishWithResult(Activity.RESULT_CANCELED, Intent())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emitted update is stored in PendingHolder before finishing, so the result travels
        // through the holder while the result Intent stays empty.
        collectInViewLifecycle(viewModel.updates) {
            PendingHolder.setPendingResult(it)
            finishWithResult(Activity.RESULT_OK, Intent())
        }
    }

    companion object {

        /**
         * Stores the given [MealDetailParams] as pending result and builds the
         * navigation event that opens this screen in [PgsContentModalActivity].
         */
        fun buildIntent(params: MealDetailParams): NavigationEvent2 =
            PendingHolder.setPendingResult(params).run {
                PgsNavigationEvent(
                    activityClass = PgsContentModalActivity::class.java,
                    contentModalType = ContentModalType.MEAL_DETAIL_MODAL,
                    requestCode = 65451
                )
            }

        /**
         * Takes no arguments, since buildIntent hands the params over through PendingHolder
         * instead of a Bundle.
         */
        fun newInstance(): MealDetailModalFragment = MealDetailModalFragment()
    }
}
