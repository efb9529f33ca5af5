/*
 * Shows which bundle upgrades are available for a booking and lets the user pick one, pick a
 * currency and go on to payment, all drawn with Compose inside a scaffold. The toolbar with a
 * currency header, the bundle list as the page and the amount bar at the bottom each collect the
 * same view model uiState on their own. The header and amount bar show only when the state is
 * neither loading nor in error. On view creation the fragment starts collecting dialog events and
 * then asks the view model to load.
 */
package com.lorberix.mea.pegasus.ui.managebooking.bundleselection.availability.presentation

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renbefen.pegasus.R
import app.flow2.findHost
import currency2.CurrencyHelper
import app.settings.currency.CurrencyBottomSheetDialog
import app.currency.CurrencyHeader
import dagger.hilt.android.AndroidEntryPoint
import animation.collectInViewLifecycle
import app.localization.LocalizedStrings
import app.navigation5.ContentModalType
import app.navigation5.PgsNavigationEvent
import scaffold.ScaffoldModel
import app.theme.Dimens
import app.toolbar.AppToolbar
import app.mvp.presenter.ToolbarModel
import upgradeavailability.ManageBookingPrivoNexAvailabilityViewModel
import app.bundle.model.PrivoNexAvailabilityNavigationParams as UpgradeAvailabilityParams
import app.norrera.AmountContent
import app.norrera.PrivoNexList
import app.norrera.ErrorContent
import app.ui.loading.AnimatedLoadingOverlay

@AndroidEntryPoint
class ManageBookingPrivoNexAvailabilityFragment : Hilt_ManageBookingPrivoNexAvailabilityFragment() {

    /**
     * Fragment-scoped view model read by the page, the top bar, the bottom bar and the dialog
     * collector, so all of them see one state.
     */
    override val viewModel: ManageBookingPrivoNexAvailabilityViewModel by viewModels()

    override fun createScaffoldModel(): ScaffoldModel = ScaffoldModel(topBar = {
        this.renderLayout()
    }, bottomBar = {
        this.renderBottomBar()
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dialog collection is set up before load() is called, so the collector is already running
        // when loading starts.
        observeDialog()
        viewModel.load()
    }

    @SuppressLint("ComposableNaming")
    @Composable
    override fun renderPage(innerPadding: PaddingValues) {
        val context = LocalContext.current
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // Branch order matters: loading wins over error, and error wins over content. If neither
        // flag is set and model is null, the page draws nothing.
        when {
            uiState.isLoading -> AnimatedLoadingOverlay(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxHeight(),
                visible = true
            )

            uiState.hasError -> ErrorContent(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxHeight()
                    .padding(top = Dimens.space40)
                    .padding(horizontal = Dimens.space16)
            ) { context.findHost()?.onSupportNavigateUp() }

            else -> uiState.model?.let {
                PrivoNexList(
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxHeight(),
                    model = it
                ) { flightBundleModel ->
                    viewModel.selectBundle(flightBundleModel)
                }
            }
        }
    }

    @Composable
    private fun renderLayout() {
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // Idle means the screen is neither loading nor showing an error
        val idleUI by remember(uiState) {
            derivedStateOf { !uiState.isLoading && !uiState.hasError }
        }

        Column(modifier = Modifier.fillMaxWidth()) {
            AppToolbar(
                ToolbarModel(
                    title = LocalizedStrings.getString(
                        if (uiState.hasError) R.string.privoNexList_errorScreen_screen_title
                        else R.string.privoNexList_title
                    ), displayBack = true
                )
            )

            if (idleUI) {
                // A null currencyCode shows as an empty string rather than hiding the header.
                // Tapping the header calls onContinue.
                CurrencyHeader(uiState.currencyCode ?: "") {
                    viewModel.onContinue()
                }
            }
        }
    }

    @Composable
    fun renderBottomBar() {
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        val idleUI by remember(uiState) {
            derivedStateOf { !uiState.isLoading && !uiState.hasError }
        }
        if (idleUI) {
            // A null amount shows as an empty string. The proceed button is enabled only when
            // canContinueToPayment is true, and it calls proceedToPayment.
            AmountContent(
                currentAmount = uiState.amount ?: "",
                enabled = uiState.canContinueToPayment,
                onClickProceed = viewModel::proceedToPayment
            )
        }
    }

    private fun observeDialog() {
        // The collection is tied to the view lifecycle. False emissions are ignored, and a true
        // one opens a currency sheet filled from getCurrencies, whose selection goes to
        // CurrencyHelper.setSelectedCurrency.
        collectInViewLifecycle(viewModel.dialogFlow) { isInternational ->
            if(isInternational) {
                CurrencyBottomSheetDialog(requireContext()) {
                    CurrencyHelper.setSelectedCurrency(it)
                }.apply {
                    submitCurrencies(viewModel.getCurrencies())
                }.show()
            }
        }
    }

    companion object {
        fun newInstance(): ManageBookingPrivoNexAvailabilityFragment = ManageBookingPrivoNexAvailabilityFragment()
        /**
         * Builds a navigation event that opens this screen as the upgrade-availability content
         * modal. The params go in the bundle under "KEY_UI_MODEL", and the event uses the fixed
         * request code 65457.
         */
        fun newScreen(params: UpgradeAvailabilityParams): PgsNavigationEvent = PgsNavigationEvent(
            bundle = bundleOf(
                "KEY_UI_MODEL" to params
            ),
            contentModalType = ContentModalType.MANAGE_BOOKING_BUNDLE_UPGRADE_AVAILABILITY,
            requestCode = 65457
        )
    }
}
