/*
 * Shows the payment summary for a manage-booking bundle reissue, starting from a model passed in
 * the fragment arguments. On first creation that model is handed to the view model and a refresh
 * is requested. After that, the page, the bottom bar and the success dialog all render from the
 * view model's UI state flow and confirm-button state flow. The scaffold puts a toolbar with a
 * currency header on top and the summary with its proceed action at the bottom. The companion
 * builds the navigation event that carries the model under the key the fragment reads.
 */
package com.lorberix.mea.pegasus.ui.managebooking.bundleselection.payement.presentation

import android.os.Bundle
import android.view.View

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.privonex.PrivoNexViewModel
import app.campaign5.CampaignCard
import app.campaign5.SummaryScreen
import app.campaign5.successScreen
import com.lorberix.mea.pegasus.api.model.ResultTypeEnum
import app.norvevio.PrivoNexPaymentDialogState
import app.norvevio.PrivoNexPaymentSummaryModel
import com.renbefen.pegasus.R
import app.currency.CurrencyHeader
import currency2.CurrencyHelper
import app.navigation5.ContentModalType
import app.navigation5.ExternalUrlHandler
import app.navigation5.PgsNavigationEvent
import scaffold.ScaffoldModel
import animation.formatWithPreviewFallback
import app.toolbar.AppToolbar
import app.mvp.presenter.ToolbarModel

import kotlin.properties.ReadOnlyProperty

class ManageBookingPrivoNexPaymentSummaryFragment : Hilt_ManageBookingPrivoNexPaymentSummaryFragment() {

    // Read from the fragment arguments; fails if the argument is missing
    val uiModel: PrivoNexPaymentSummaryModel by ReadOnlyProperty<Fragment, PrivoNexPaymentSummaryModel> { _, _ ->
        arguments?.getParcelable<PrivoNexPaymentSummaryModel>("KEY_UI_MODEL") as PrivoNexPaymentSummaryModel
    }

    /**
     * Scoped to this fragment through viewModels(), so it outlives configuration changes; this is
     * why onViewCreated seeds it only on a fresh start.
     */
    override val viewModel: PrivoNexViewModel by viewModels()

    /**
     * The top bar is the title and currency header, and the bottom bar is the summary with the
     * proceed button; renderPage gets the padding that these bars leave.
     */
    override fun createScaffoldModel(): ScaffoldModel {
        return ScaffoldModel(
                topBar = {
                    renderTitleBar()
                },
                bottomBar = {
                    renderPaymentSummary()
                }
        )
    }

    @Composable
    override fun renderPage(innerPadding: PaddingValues) {
        // Both flows are collected with lifecycle awareness, so updates stop while the fragment is
        // below the started state.
        val dialogState: PrivoNexPaymentDialogState by viewModel.getConfirmButtonStateFlow().collectAsStateWithLifecycle()
        val uiState: PrivoNexPaymentSummaryModel by viewModel.getUiStateFlow().collectAsStateWithLifecycle()
        // The scaffold's inner padding keeps the card and the dialog clear of the top and bottom
        // bars.
        Box(
                modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxHeight(),
                contentAlignment = Alignment.Center
        ) {
            CampaignCard(
                    uiModel = uiState,
                    onClickRemoveCampaign = { viewModel.refresh() },
                    onClickUseCampaign = { viewModel.loadCampaignsOrNavigate() },
            )
            // The success screen is drawn over the card in the same Box. Its proceed action passes
            // the mandatory flag plus the PNR and surname, using empty strings when the state has
            // none.
            if (dialogState.shouldShow) {
                successScreen(
                        mandatorySelection = dialogState.isMandatorySsrFlow,
                        onClickProceed = {
                            viewModel.navigateAfterSsr(
                                    dialogState.isMandatorySsrFlow,
                                    uiState.pnrNo ?: "",
                                    uiState.surname ?: ""
                            )
                        })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When there is saved state, seeding is skipped so the argument model does not overwrite
        // the view model's current selection.
        if (savedInstanceState == null) {
            viewModel.updateSelectedCampaign(uiModel)
            viewModel.refresh()
        }
    }

    @Composable
    private fun renderTitleBar() {
        Column(
                Modifier
                        .fillMaxWidth()
        ) {
            AppToolbar(
                    ToolbarModel(
                            formatWithPreviewFallback(
                                    R.string.reissueBundleSummary_screen_title
                            )
                    )
            )
            // Shows CurrencyHelper.selectedCurrency as it is read at composition time.
            CurrencyHeader(
                    currentSelectedCurrencyCode = CurrencyHelper.selectedCurrency
            )
        }
    }

    @Composable
    private fun renderPaymentSummary() {
        // Collects the UI state again because this composable runs in the scaffold's bottom bar,
        // outside renderPage.
        val uiState: PrivoNexPaymentSummaryModel by viewModel.getUiStateFlow().collectAsStateWithLifecycle()
        SummaryScreen(
                onClickProceed = {
                    if (uiState.resultType != null) {
                        if (uiState.resultType == ResultTypeEnum.CHARGE) {
                            viewModel.submitReissuePayment()
                        } else {
                            viewModel.reissueBundle()
                        }
                    }
                },
                totalAmount = uiState.totalFare?.amount?.formatAmount(currencyLabel = true)
                        ?: "",
                refundAmount = uiState.refundAmount?.formatAmount(currencyLabel = true),
                discountAmount = uiState.discountAmount?.formatAmount(currencyLabel = true),
                resultType = uiState.resultType,
                onClickShowUrl = {
                    (activity as? ExternalUrlHandler)?.openUrl(it)
                }

        )
    }

    companion object {
        /**
         * The bundle key must match the one uiModel reads. The modal type and the fixed request
         * code identify this screen to the navigation handler.
         */
        fun createNavigationEvent(uiModel: PrivoNexPaymentSummaryModel): PgsNavigationEvent {
            val type = ContentModalType.MANAGE_BOOKING_BUNDLE_UPGRADE_PAYMENT_SUMMARY
            val bundle = bundleOf("KEY_UI_MODEL" to uiModel)
            return PgsNavigationEvent(bundle = bundle, contentModalType = type, requestCode = 65454)
        }

        /**
         * Returns an instance without arguments, so the bundle from createNavigationEvent has to
         * be attached before uiModel is read in onViewCreated.
         */
        fun createFragment(): ManageBookingPrivoNexPaymentSummaryFragment {
            return ManageBookingPrivoNexPaymentSummaryFragment()
        }
    }
}
