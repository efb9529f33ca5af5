/*
 * Shows a list of bundle upgrades for a managed booking and returns the chosen bundle to the
 * calling activity. A caller builds the navigation event with a FlightBundleListUIModel stored
 * under KEY_UI_MODEL. onViewCreated hands that model to the view model, whose UI-model and loading
 * flows drive the list, the header route row and the bottom button. The bottom button finishes
 * with the selected bundle as an Intent extra under the same key, which fromIntent reads back.
 * While loading is true and a bundle is selected, a pop-up offers payment or TorreNorMainActivity.
 */
package com.lorberix.mea.pegasus.ui.managebooking.bundleselection.selection.presentation

import app.alertdialog.AlertDialog
import app.alertdialog.PopUpModel
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bundle.model.BundleSelectionUpgradableBundleModel as UpgradableBundleModel
import app.bundle.ui.privoNexList
import app.bundle.ui.RouteRows.RouteRow
import app.briteto.PrivoNexButtonComposables
import app.briteto.PrivoNexViewModel
import app.buttons.AppButtons
import app.buttons.PgsButtonModel
import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity
import app.bundle.list.FlightBundleListUIModel
import com.lorberix.mea.pegasus.ui.torrenor.main.TorreNorMainActivity
import com.renbefen.pegasus.R
import animation.directionalShadow
import animation.formatWithPreviewFallback
import app.util4.getParcelableCompat
import kotlin.properties.ReadOnlyProperty
import app.navigation5.ContentModalType
import app.navigation5.PgsNavigationEvent
import scaffold.ScaffoldModel
import io.ShadowDirection
import app.toolbar.AppToolbar
import app.mvp.presenter.ActionButtonWithIcon
import app.mvp.presenter.ToolbarModel

class ManageBookingPrivoNexSelectionFragment : Hilt_ManageBookingPrivoNexSelectionFragment() {

    override val viewModel: PrivoNexViewModel by viewModels()
    /**
     * The delegate reads the arguments again on every access, not once. The cast is a plain `as`,
     * so if the arguments or the entry are missing it throws instead of yielding null.
     */
    val uiModel: FlightBundleListUIModel by ReadOnlyProperty<Fragment, FlightBundleListUIModel> { _, _ ->
        arguments?.getParcelable<Parcelable>(KEY_UI_MODEL) as FlightBundleListUIModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The composables read only the view model's flows, not uiModel. So until this call runs
        // they render whatever model the view model already holds.
        viewModel.updateUiModel(uiModel)
    }

    @Composable
    override fun renderPage(innerPadding: PaddingValues) {
        val loading = viewModel.getLoading().collectAsStateWithLifecycle()
        val state = viewModel.getUiModel().collectAsStateWithLifecycle()
        MaterialTheme {
            Box(Modifier
                    .padding(innerPadding)
                    .fillMaxSize(), contentAlignment = Alignment.Center) {
                privoNexList(
                        uiModel = state.value,
                        modifier = Modifier.fillMaxSize(),
                        onAdditionalTextClick = {
                            viewModel.submitAdditionalSsr(it)
                        },
                        onSelectBundle = { bundle ->
                            viewModel.selectBundle(bundle)
                        })
                // The loading flag also decides whether the pop-up shows. It appears only while
                // loading is true and a bundle is selected. Each pop-up action sets loading back
                // to false, which removes the dialog on the next recomposition.
                if (loading.value) {
                    state.value.selectedBundle?.let {
                        AlertDialog(createPopUpModel(it))
                    }
                }
            }
        }
    }

    override fun createScaffoldModel(): ScaffoldModel {
        return ScaffoldModel(
            topBar = {
                renderHeader()
            },
            bottomBar = {
                renderBottomButton()
            }
        )
    }

    @Composable
    private fun renderHeader() {
        val state = viewModel.getUiModel().collectAsStateWithLifecycle()

        Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
            AppToolbar.Toolbar(
                    ToolbarModel(
                            title = formatWithPreviewFallback(R.string.privoNexList_flightsBundleOptions_screen_title),
                            displayBack = false,
                            toolbarPrimaryActionType = ActionButtonWithIcon(
                                    R.drawable.v2_ic_line_x_small_cross,
                                    R.color.grey_base,
                                    onClick = requireActivity()::onBackPressed
                            )
                    )
            )
            // Any null route or date field is shown as an empty string, so the row always gets
            // five non-null values.
            RouteRow(
                    state.value.departurePortCode ?: "",
                    state.value.departureCity ?: "",
                    state.value.arrivalPortCode ?: "",
                    state.value.arrivalCity ?: "",
                    state.value.flightDate ?: ""
            )
        }
    }

    @Composable
    private fun renderBottomButton() {
        val state = viewModel.getUiModel().collectAsStateWithLifecycle()
        // The button is enabled only while a bundle is selected. onClick still checks for null
        // because it reads the state at click time.
        AppButtons.FullWidthButton(
                Modifier.directionalShadow(direction = ShadowDirection.UP),
                PgsButtonModel.FullWidth(isEnabled = state.value.selectedBundle != null),
                onClick = { state.value.selectedBundle?.let { finishWithBundle(it) } },
                content = PrivoNexButtonComposables.buttonContent
        )
    }

    /**
     * Passes the bundle from the launch arguments, which is the selection as it stood when the
     * screen opened, and returns the view model's answer as the back-handling result.
     */
    override fun isBackHandled(): Boolean {
        return viewModel.updateSelectedBundle(uiModel.selectedBundle)
    }

    /**
     * The result goes under KEY_UI_MODEL even though it holds an UpgradableBundleModel rather than
     * the list model. fromIntent reads it back with that class.
     */
    fun finishWithBundle(selectedBundle: UpgradableBundleModel) {
        val intent = Intent()
        intent.putExtra(KEY_UI_MODEL, selectedBundle)
        finishWithResult(Activity.RESULT_OK, intent)
    }

    fun openTorreNor() {
        val intent = Intent(getActivity(), TorreNorMainActivity::class.java)
        // If a TorreNorMainActivity is already on the stack, it is brought forward and the
        // activities above it are cleared, instead of starting a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

    /**
     * Every action first clears loading so the dialog closes.
     */
    fun createPopUpModel(selectedBundle: UpgradableBundleModel): PopUpModel {
        return PopUpModel(
                titleRes = R.string.privoNexList_continueWithoutUpgradePopUp_title,
                primaryActionRes = R.string.privoNexList_continueWithoutUpgradePopUp_paymentSummary_button,
                messageRes = R.string.privoNexList_continueWithoutUpgradePopUp_text,
                secondaryActionRes = R.string.privoNexList_continueWithoutUpgradePopUp_ManageMyBooking_button,
                headerIconRes = R.drawable.v2_ic_detailed_x_large_warning,
                primaryAction = {
                    viewModel.setLoading(false)
                    finishWithBundle(selectedBundle.copy(
                            shouldGoPayment = true
                    ))
                },
                secondaryAction = {
                    viewModel.setLoading(false)
                    openTorreNor()
                },
                onCloseClick = {
                    viewModel.setLoading(false)
                }
        )
    }

    companion object {
        private const val KEY_UI_MODEL = "KEY_UI_MODEL"

        fun newInstance() = ManageBookingPrivoNexSelectionFragment()

        fun createNavigationEvent(uiModel: FlightBundleListUIModel): PgsNavigationEvent {
            // The same key is later read by the uiModel delegate, so the stored value must be a
            // FlightBundleListUIModel or that cast fails.
            val extra = bundleOf(Pair(KEY_UI_MODEL, uiModel))
            return PgsNavigationEvent(
                    activityClass = PgsContentModalActivity::class.java,
                    bundle = extra,
                    contentModalType = ContentModalType.MANAGE_BOOKING_BUNDLE_UPGRADE_SELECTION,
                    requestCode = 65456
            )
        }

        /**
         * Returns null when the Intent has no extras or no bundle under the key, for example when
         * the screen closed without going through finishWithBundle.
         */
        fun fromIntent(data: Intent): UpgradableBundleModel? {
            return data.extras?.getParcelableCompat(KEY_UI_MODEL, UpgradableBundleModel::class.java)
        }
    }
}
