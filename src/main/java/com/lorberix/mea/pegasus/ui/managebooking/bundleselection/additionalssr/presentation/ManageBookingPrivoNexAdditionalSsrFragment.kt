/*
 * Shows a close-only modal listing additional SSRs during a manage-booking bundle upgrade,
 * rendered from a UI model carried in the fragment arguments. The companion's createIntent puts
 * the model into a bundle and returns a navigation event that opens the content modal activity.
 * The fragment reads the model back from the arguments under the same key. The scaffold supplies a
 * toolbar, and renderPage draws the modal inside the scaffold's padding.
 */
package com.lorberix.mea.pegasus.ui.managebooking.bundleselection.additionalssr.presentation

import android.os.Parcelable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.privonex.ui.AdditionalSsrModal
import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import app.localization.getLocalizedString
import app.navigation5.ContentModalType
import app.navigation5.PgsNavigationEvent
import scaffold.ScaffoldModel
import app.toolbar.Toolbar
import app.mvp.presenter.ActionButtonWithIcon
import app.mvp.presenter.ToolbarModel
import app.ssr.AdditionalSsrUIModel
import viewmodel.AdditionalSsrModalViewModel
import kotlin.properties.ReadOnlyProperty

@AndroidEntryPoint
class ManageBookingPrivoNexAdditionalSsrFragment : Hilt_ManageBookingPrivoNexAdditionalSsrFragment() {

    // Read from the fragment arguments; a missing value fails the cast.
    val uiModel: AdditionalSsrUIModel by ReadOnlyProperty<Fragment, AdditionalSsrUIModel> { _, _ ->
        arguments?.getParcelable<Parcelable>(KEY_UI_MODEL) as AdditionalSsrUIModel
    }

    override val viewModel: AdditionalSsrModalViewModel by viewModels()

    /**
     * The toolbar hides the back arrow and shows only a cross icon. Its click goes to the
     * activity's back press, so closing follows whatever back handling the activity has.
     * requireActivity runs when the top bar composes, so the fragment must be attached by then.
     */
    override fun createScaffoldModel(): ScaffoldModel {
        return ScaffoldModel(
            topBar = {
                Toolbar(
                    model = ToolbarModel(
                        title = getLocalizedString(R.string.privoNexList_additionalSsrModal_screen_title),
                        displayBack = false,
                        toolbarPrimaryActionType = ActionButtonWithIcon(
                            actionIcon = R.drawable.v2_ic_line_x_small_cross,
                            tint = R.color.grey_base,
                            onClick = requireActivity()::onBackPressed
                        )
                    )
                )
            }
        )
    }

    @Composable
    override fun renderPage(innerPadding: PaddingValues) {
        // Each recomposition reads uiModel through the delegate, which looks the parcelable up in
        // the arguments again rather than caching it.
        AdditionalSsrModal(
            model = uiModel,
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
        )
    }

    companion object {
        /**
         * Sets no arguments, so uiModel has a value only if arguments holding KEY_UI_MODEL are
         * supplied before the page renders.
         */
        fun newInstance(): ManageBookingPrivoNexAdditionalSsrFragment =
            ManageBookingPrivoNexAdditionalSsrFragment()

        /**
         * Writes the model under the same key that uiModel reads, so the fragment shown in the
         * modal activity can recover it.
         */
        fun createIntent(uiModel: AdditionalSsrUIModel): PgsNavigationEvent {
            return PgsNavigationEvent(
                activityClass = PgsContentModalActivity::class.java,
                bundle = bundleOf(
                    KEY_UI_MODEL to uiModel
                ),
                contentModalType = ContentModalType.MANAGE_BOOKING_BUNDLE_UPGRADE_ADDITIONAL_SSR,
                requestCode = 65455,
            )
        }

        /**
         * Shared by the writer in createIntent and the reader in uiModel; renaming it on one side
         * alone makes the lookup return null and the cast fail.
         */
        private const val KEY_UI_MODEL = "KEY_UI_MODEL"
    }
}
