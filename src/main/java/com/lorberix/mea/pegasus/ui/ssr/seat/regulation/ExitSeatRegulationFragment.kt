/*
 * Shows a modal page of exit-seat regulation notices with cancel and continue buttons, and reports
 * the user's choice back to whoever opened it. The caller builds a navigation event with
 * createModalConfig, which puts the seat row index into the arguments under KEY_UI_MODEL. The
 * fragment reads that index lazily and, on continue, returns it in the result intent under the
 * same key. The caller then recovers it with parseSelectedSeatRowIndex.
 */
package com.lorberix.mea.pegasus.ui.ssr.seat.regulation

import app.seat.restriction.InfoTexts
import app.seat.restriction.RestrictionButtons
import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity
import com.renbefen.pegasus.R
import app.localization.getLocalizedString
import outcome.bundleOf
import scaffold.ScaffoldModel
import pgs.ui.PgsTextUiModel
import app.toolbar.Toolbar
import unnamed.ExtraDelegate
import app.base.ExitSeatRegulationVM
import app.theme.AppTypography
import app.theme.ColorPalette
import app.navigation5.ContentModalType
import app.navigation5.PgsNavigationEvent
import app.mvp.presenter.ActionButtonWithIcon
import app.mvp.presenter.ToolbarModel
import kotlin.reflect.KProperty

class ExitSeatRegulationFragment : Hilt_ExitSeatRegulationFragment() {

    // Row index passed in through the fragment arguments; missing arguments fail on access.
    val selectedSeatRowIndex: Int by ExtraDelegate { _: Fragment, _: KProperty<*> ->
        arguments?.getInt(KEY_UI_MODEL) as Int
    }

    override val viewModel: ExitSeatRegulationVM by viewModels()

    /**
     * The close icon calls the activity's back handling rather than dismiss, so that path does not
     * go through finishWithResult in this class.
     */
    override fun createScaffoldModel(): ScaffoldModel {
        return ScaffoldModel(
            topBar = {
                Toolbar(
                    model = ToolbarModel(
                        title = getLocalizedString(R.string.general_warning_title),
                        displayBack = false,
                        toolbarPrimaryActionType = ActionButtonWithIcon(
                            actionIcon = R.drawable.v2_ic_line_x_small_cross,
                            tint = R.color.grey_base,
                            onClick = requireActivity()::onBackPressed
                        )
                    )
                )
            },
            bottomBar = { RestrictionButtons(onCancelClicked = ::dismiss, onContinueClicked = ::finishWithSuccess) },
            containerColor = ColorPalette.pageBackground
        )
    }

    /**
     * Sends RESULT_OK together with the row index, so the caller can tell which seat row was
     * confirmed.
     */
    private fun finishWithSuccess() {
        finishWithResult(Activity.RESULT_OK, createResultIntent())
    }

    /**
     * Sends an empty intent. When parsed, it yields 0 rather than null, because only a null intent
     * gives null.
     */
    private fun dismiss() {
        finishWithResult(Activity.RESULT_CANCELED, Intent())
    }

    @Composable
    override fun renderPage(innerPadding: PaddingValues) {
        InfoTexts(
            infoTextList = getInformationItems(),
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxWidth()
        )
    }

    /**
     * Builds four body-styled paragraphs in a fixed order. The localized strings are fetched again
     * on every call, which includes each recomposition of renderPage.
     */
    fun getInformationItems(): List<PgsTextUiModel> = listOf(
        PgsTextUiModel(fullText = getLocalizedString(R.string.ssr_seat_exitSeatRegulation_restrictedPassenger_informationText1), textStyle = AppTypography.body),
        PgsTextUiModel(fullText = getLocalizedString(R.string.ssr_seat_exitSeatRegulation_restrictedPassenger_informationText2), textStyle = AppTypography.body),
        PgsTextUiModel(fullText = getLocalizedString(R.string.ssr_seat_exitSeatRegulation_restrictedPassenger_informationText3), textStyle = AppTypography.body),
        PgsTextUiModel(fullText = getLocalizedString(R.string.ssr_seat_exitSeatRegulation_restrictedPassenger_informationText4), textStyle = AppTypography.body)
    )

    /**
     * Reading selectedSeatRowIndex here throws if the fragment was created without arguments.
     */
    fun createResultIntent(): Intent {
        return Intent().also { it.putExtra(KEY_UI_MODEL, selectedSeatRowIndex) }
    }

    companion object {
        private const val KEY_UI_MODEL = "KEY_UI_MODEL"

        /**
         * The bundle key matches the one selectedSeatRowIndex reads, so the index passed here is
         * the one that comes back on continue.
         */
        fun createModalConfig(selectedSeatRowIndex: Int): PgsNavigationEvent {
            return PgsNavigationEvent(
                activityClass = PgsContentModalActivity::class.java,
                bundle = bundleOf(KEY_UI_MODEL to selectedSeatRowIndex),
                contentModalType = ContentModalType.EXIT_SEAT_REGULATION,
                requestCode = 65495
            )
        }

        /**
         * Returns null only for a null intent. An intent without the extra gives the default 0, so
         * a cancelled result of Intent() parses as 0.
         */
        fun parseSelectedSeatRowIndex(data: Intent?): Int? {
            return data?.getIntExtra(KEY_UI_MODEL, 0)
        }

        /**
         * Creates the fragment with no arguments. A bundle holding KEY_UI_MODEL must be attached
         * before selectedSeatRowIndex is read.
         */
        fun newInstance(): ExitSeatRegulationFragment {
            return ExitSeatRegulationFragment()
        }
    }

}
