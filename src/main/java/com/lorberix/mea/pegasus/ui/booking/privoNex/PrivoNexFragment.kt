/*
 * Shows a modal that offers to upgrade a bundle, and hands the model back to the caller when it
 * closes. It reads a parcelable model from the fragment arguments and picks one of two view model
 * types by modal type. It renders a toolbar, a list of offers and an approve/decline bar from that
 * view model. Close, back, accept and decline each first tell the view model, then finish with
 * RESULT_OK carrying the view model's uiModel. The companion builds the navigation event that
 * opens the modal and reads the model back from the result Intent.
 */
package com.lorberix.mea.pegasus.ui.booking.privoNex

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import analytics3.ScreenName
import app.approval.ApprovalList
import app.approval.ApproveDeclineDialog
import app.bundle.PrivoNexModalType
import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity
import com.renbefen.pegasus.R
import app.navigation5.ContentModalType
import app.navigation5.PgsNavigationEvent
import scaffold.ScaffoldModel
import app.theme.ColorPalette
import app.toolbar.AppToolbar
import app.mvp.presenter.ActionButtonWithIcon
import app.mvp.presenter.ToolbarModel
import app.quadelia.PrivoNexLayoutParams
import app.sydalin.PrivoNexUIModel
import app.flightdetails.upsell.PrivoNexBaseViewModel
import app.flightdetails.upsell.PrivoNexSsrViewModel
import app.flightdetails.upsell.PrivoNexViewModel
import app.util4.BundleUtils
import app.util4.CollectionUtils

class PrivoNexFragment : Hilt_PrivoNexFragment() {

    /**
     * Holds the view model chosen on the first read of viewModel, so later reads skip the argument
     * parsing.
     */
    lateinit var viewModelInstance: PrivoNexBaseViewModel

    /**
     * Throws IllegalArgumentException on first use if the argument model is missing or its first
     * bundle offer has no bundleInfoList entries.
     */
    override val viewModel: PrivoNexBaseViewModel
        get() {
        if (::viewModelInstance.isInitialized) {
            return viewModelInstance
        }
        // Reads under the same key that createIntent writes.
        val uiModel = arguments?.let { BundleUtils.getParcelable(it, "KEY_UI_MODEL", PrivoNexUIModel::class.java) }

        val bundleInfoList = uiModel?.bundleOffers?.firstOrNull()?.bundleInfoList
        if (!CollectionUtils.isNotEmpty(bundleInfoList)) {
            throw IllegalArgumentException("PrivoNexFragment requires a valid UI model")
        }

        // The view model type depends on where the upgrade modal was opened from
        viewModelInstance = uiModel!!.privoNexModalType.let { privoNexModalType ->
            when (privoNexModalType) {
                PrivoNexModalType.AVAILABILITY -> {
                    // The delegate is read right away, so the fragment-scoped view model is
                    // created here.
                    val viewModel: PrivoNexViewModel by viewModels()
                    viewModel
                }
                PrivoNexModalType.BOOKING -> {
                    val viewModel: PrivoNexSsrViewModel by viewModels()
                    viewModel
                }
            }
        }
        return viewModelInstance
    }

    /**
     * Reading this also forces viewModel to resolve if it has not been read yet.
     */
    override val screenArgs: Any? get() = viewModel.getPrivoNexType()

    /**
     * Back is always consumed here, and it closes the modal the same way the toolbar cross does.
     */
    override fun isBackHandled(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Calls onClose first, then returns the current model as the result.
     */
    private fun onBackPressed() {
        viewModel.onClose()
        finishWithResult()
    }

    override fun createScaffoldModel(): ScaffoldModel = ScaffoldModel(
        topBar = {
            AppToolbar.Toolbar(
                model = ToolbarModel(
                    title = getString(R.string.flightDetails_privoNex_screen_title),
                    displayBack = false,
                    toolbarPrimaryActionType = ActionButtonWithIcon(
                        actionIcon = R.drawable.v2_ic_line_x_small_cross,
                        tint = R.color.grey_base,
                        onClick = ::onBackPressed,
                    ),
                ),
            )
        },
        bottomBar = {
            ApproveDeclineDialog(
                approveButtonTextParams = viewModel.buildAcceptButton(),
                onClickApprove = ::onUpgradeButtonClick,
                onClickDecline = ::onProceedWithCurrentButtonClick,
            )
        },
        contentColor = ColorPalette.white,
    )

    @Composable
    override fun renderPage(innerPadding: PaddingValues) {
        val (from, to) = viewModel.getRouteNames()
        // This value sets shouldDisplayPortNames below.
        val showButton = viewModel.canSubmit()

        // Runs after every successful composition of the page
        SideEffect {
            // SideEffect can fire on every recomposition, so onViewShown may be called more than
            // once.
            viewModel.onViewShown()
        }

        ApprovalList(
            modifier = Modifier.padding(innerPadding).fillMaxSize(),
            params = PrivoNexLayoutParams(
                isNoBaggageBundleInfoExists = viewModel.isLabelEmpty(),
                recommendationMessage = viewModel.buildSubtitle(),
                shouldDisplayPortNames = showButton,
                departurePortName = from,
                arrivalPortName = to,
                bundleDescriptionParams = viewModel.buildDetails(),
                privoNexItems = viewModel.buildOffer(),
            ),
        )
    }

    /**
     * Sends the model back under KEY_UI_MODEL, which getUiModelFromResult reads. Close, accept and
     * decline all use RESULT_OK.
     */
    fun finishWithResult() {
        val intent = Intent()
        intent.putExtra("KEY_UI_MODEL", viewModel.uiModel)
        finishWithResult(Activity.RESULT_OK, intent)
    }

    fun onUpgradeButtonClick() {
        // Runs before the result is built, so any change it makes is in place when uiModel is
        // read.
        viewModel.onAccept()
        finishWithResult()
    }

    fun onProceedWithCurrentButtonClick() {
        // Runs before the result is built, as in the accept path.
        viewModel.onDecline()
        finishWithResult()
    }

    companion object {
        /**
         * The model goes into the Bundle under KEY_UI_MODEL, which the viewModel getter requires.
         */
        fun createIntent(
            uiModel: PrivoNexUIModel,
            requestCode: Int = 65523,
        ): PgsNavigationEvent =
            PgsNavigationEvent(
                activityClass = PgsContentModalActivity::class.java,
                bundle = Bundle().apply { putParcelable("KEY_UI_MODEL", uiModel) },
                contentModalType = ContentModalType.BUNDLE_UPGRADE,
                requestCode = requestCode,
            )

        /**
         * Returns null if the Intent has no extras.
         */
        fun getUiModelFromResult(data: Intent): PrivoNexUIModel? = data.extras?.let {
            BundleUtils.getParcelable(
                it,
                "KEY_UI_MODEL",
                PrivoNexUIModel::class.java
            )
        }

        /**
         * Sets no arguments. KEY_UI_MODEL must be in the arguments before viewModel is first read.
         */
        fun newInstance(): PrivoNexFragment = PrivoNexFragment()
    }
}
