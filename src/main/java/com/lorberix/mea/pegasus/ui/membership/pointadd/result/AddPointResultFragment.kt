/*
 * Shows the result of adding points and closes its host activity when the user continues, goes
 * back or taps the close icon. When the fragment is created, it asks the view model to add the
 * flight, and the page renders the view model's state. On closing, it reports success to the
 * caller only when the view model holds a successful item. The companion builds the navigation
 * event that opens this page inside a content modal activity.
 */
package com.lorberix.mea.pegasus.ui.membership.pointadd.result

import app.addpoint.result.AddPointResultContent
import app.addpoint.result.AddPointResultModel
import app.addpoint.result.DortaVelViewModel
import analytics2.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity
import com.renbefen.pegasus.R
import app.localization.getLocalizedString
import app.navigation5.ContentModalType
import app.navigation5.PgsNavigationEvent
import scaffold.ScaffoldModel
import app.mvp.presenter.ActionButtonWithIcon
import app.mvp.presenter.ToolbarModel
import app.toolbar.AppToolbar

class AddPointResultFragment : Hilt_AddPointResultFragment() {

    override val viewModel: DortaVelViewModel by viewModels()

    /**
     * With a successful item, it sends the "Point Added" analytics event and sets RESULT_OK with
     * an empty intent before finishing. Otherwise it finishes without setting a result, so the
     * caller sees the activity's default result.
     */
    private fun finishWithPointProcessCheck() {
        if (viewModel.hasSuccessfulItem()) {

            AnalyticsTracker.sendGaEvent("Membership Actions", "Point Added")

            val intent = Intent()
            requireActivity().run {
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        } else {
            requireActivity().finish()
        }
    }

    /**
     * Returning true consumes the back press, so the activity is only closed by
     * finishWithPointProcessCheck.
     */
    override fun isBackHandled(): Boolean {
        finishWithPointProcessCheck()
        return true
    }

    /**
     * The toolbar hides its back arrow, and its close icon calls the activity's onBackPressed, so
     * a tap follows the same back handling as a hardware back press.
     */
    override fun createScaffoldModel(): ScaffoldModel = ScaffoldModel(
        topBar = {
            AppToolbar(
                model = ToolbarModel(
                    title = getLocalizedString(R.string.pegasusPlus_membership_addFlight_result_title),
                    displayBack = false,
                    toolbarPrimaryActionType = ActionButtonWithIcon(
                        actionIcon = R.drawable.v2_ic_line_x_small_cross,
                        tint = R.color.grey_base,
                        onClick = {
                            requireActivity().onBackPressed()
                        }
                    )
                )
            )
        }
    )

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Runs on every creation, including re-creation from saved state, and passes this
        // fragment's hashCode as the argument.
        viewModel.addFlight(hashCode())
    }

    @Composable
    override fun renderPage(innerPadding: PaddingValues) {
        AddPointResultContent(
            innerPadding = innerPadding,
            uiModel = viewModel.state,
            onContinueClick = ::finishWithPointProcessCheck
        )
    }

    companion object {

        fun newInstance() = AddPointResultFragment()

        /**
         * navigationTriggerSource defaults to -1 when the caller gives none; both values travel in
         * the bundle under the keys shown.
         */
        fun createNavigation(model: AddPointResultModel, navigationTriggerSource: Int = -1) = PgsNavigationEvent(
            activityClass = PgsContentModalActivity::class.java,
            contentModalType = ContentModalType.ADD_POINT_RESULT,
            showClose = true,
            bundle = bundleOf(
                "KEY_UI_MODEL" to model,
                "keyNavigationTriggerSource" to navigationTriggerSource
            ),
        )
    }
}
