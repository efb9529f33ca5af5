/*
 * Shows an invoice details form in a modal screen where the user picks an individual or company
 * form and saves it back to the caller as an activity result. The scaffold puts the toolbar and
 * tab switch in the top bar, the selected form in the page body and a save button in the bottom
 * bar. viewModel.invoiceTypeState drives both the highlighted tab and which form renderForm draws,
 * and tab taps feed back through onInvoiceTypeSelected. Saving goes through
 * viewModel.onSaveClicked, and each model later emitted on viewModel.uiModelFlow is written as the
 * result before the activity finishes.
 */
package com.lorberix.mea.pegasus.ui.payment.invoice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.fragment.app.viewModels
import animation.collectInViewLifecycle
import animation.directionalShadow
import animation.formatWithPreviewFallback
import animation.getParcelableExtraCompat
import app.buttons.AppButtons
import app.invoice.InvoiceComposables
import app.invoice.InvoiceInfoUiModel
import app.invoice.InvoiceType
import app.invoice.InvoiceViewModel
import app.invoice2.CompanyFormContent
import app.invoice2.IndividualFormContent
import app.mvp.presenter.ActionButtonWithIcon
import app.mvp.presenter.ToolbarModel
import app.navigation5.ContentModalType
import app.navigation5.PgsNavigationEvent
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import app.toolbar.AppToolbar
import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import io.ShadowDirection
import outcome.bundleOf
import scaffold.ScaffoldModel
import textswitch.PgsTextSwitch
import textswitch.PgsTextSwitchOptions
import textswitch.TextSwitchInnerOptions

@AndroidEntryPoint
class InvoiceFragment : Hilt_InvoiceFragment() {

    /**
     * Scoped to this fragment by viewModels(), so it keeps its state across configuration changes.
     */
    override val viewModel: InvoiceViewModel by viewModels()

    companion object {
        fun newInstance(): InvoiceFragment {
            return InvoiceFragment()
        }

        // The optional prefilled model travels under "KEY_UI_MODEL", a different key from the
        // "KEY_INVOICE_INFO_FORM" extra that returnInvoiceResult writes and parseInvoiceInfo
        // reads.
        fun buildLaunchRequest(model: InvoiceInfoUiModel? = null, requestCode: Int = 65528):
            PgsNavigationEvent =
            PgsNavigationEvent(
                PgsContentModalActivity::class.java,
                bundleOf(
                    "KEY_UI_MODEL" to model
                ),
                ContentModalType.PAYMENT_INVOICE_DETAIL,
                requestCode = requestCode,
            )

        // A null intent or a missing extra gives a default InvoiceInfoUiModel rather than null, so
        // a missing result and an empty form look the same to the caller.
        fun parseInvoiceInfo(data: Intent?): InvoiceInfoUiModel {
            return data?.getParcelableExtraCompat("KEY_INVOICE_INFO_FORM", InvoiceInfoUiModel::class.java) ?: InvoiceInfoUiModel()
        }
    }

    /**
     * Lazy, so getString runs on first read during composition, when the fragment already has a
     * context.
     */
    val alphabetWithSpace by lazy { getString(R.string.alphabet_with_space) }

    override fun createScaffoldModel() =
        ScaffoldModel(topBar = { renderContent() }, bottomBar = { renderCloseButton() }, containerColor = ColorPalette.white)

    @Composable
    override fun renderPage(innerPadding: PaddingValues) {
        val focusManager = LocalFocusManager.current
        // Reading invoiceTypeState.value during composition makes this page recompose and swap
        // forms when the tab changes.
        renderForm(
            Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            focusManager,
            viewModel.invoiceTypeState.value,
        )
    }

    // region Tabs
    @Composable
    fun renderTabs(selectedTextIndex: Int, onSelectedIndexChanged: (Int) -> Unit, modifier: Modifier = Modifier) {

        // The tab index is the InvoiceType ordinal (see renderContent), so these labels must
        // follow the enum's declaration order.
        val textSwitchOptions: PgsTextSwitchOptions = PgsTextSwitchOptions(
            listOf(
                R.string.payment_invoiceArea_individual_button.formatWithPreviewFallback(),
                R.string.payment_invoiceArea_company_button.formatWithPreviewFallback(),
            ),
            Dimens.tabHeight,
            Dimens.tabCornerRadius,
            Dimens.tabElevation,
            ColorPalette.ivory,
            innerOptions = TextSwitchInnerOptions(
                textStyleSelected = AppTypography.textStyleSelected,
                textStyleUnSelected = AppTypography.textStyleUnselected,
                paddingValues = PaddingValues(Dimens.tabPadding),
                textBackgroundColor = ColorPalette.white
            ),
        )

        // Stateless: the highlighted tab changes only after the caller's state changes in response
        // to onSelectedIndexChanged.
        PgsTextSwitch.TextSwitch(
            selectedIndex = selectedTextIndex,
            onSelectionChange = onSelectedIndexChanged,
            options = textSwitchOptions,
            modifier = modifier.fillMaxWidth(),
        )
    }
    // endregion

    @Composable
    fun renderCloseButton() {
        // Saves rather than closes; the screen finishes only once uiModelFlow delivers a model to
        // returnInvoiceResult.
        AppButtons.OutlinedButton(
            Modifier.directionalShadow(direction = ShadowDirection.UP),
            onClick = { viewModel.onSaveClicked() },
            content = InvoiceComposables.getSaveButtonLambda(),
        )
    }

    @Composable
    fun renderContent() {
        // Delegated State read, so the header recomposes when the selected type changes.
        val invoiceType by viewModel.invoiceTypeState
        Column(
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.fillMaxWidth().wrapContentHeight()
        ) {
            AppToolbar.Toolbar(
                ToolbarModel(
                    R.string.payment_invoice_title.formatWithPreviewFallback(),
                    displayBack = false,
                    toolbarPrimaryActionType = ActionButtonWithIcon(
                        actionIcon = R.drawable.v2_ic_line_x_small_cross,
                        tint = R.color.grey_base,
                    ) {
                        // Finishes without setResult, so unless a result was set earlier the
                        // caller receives Activity.RESULT_CANCELED.
                        requireActivity().finish()
                    }
                )
            )
            // The enum ordinal is used as the tab index, and the selected index is passed straight
            // to onInvoiceTypeSelected.
            renderTabs(invoiceType.ordinal, viewModel::onInvoiceTypeSelected, Modifier.padding(Dimens.screenPadding))
        }

    }

    // region form
    @Composable
    fun renderForm(modifier: Modifier = Modifier, focusManager: FocusManager, selectedFormType: InvoiceType) {
        // The tap handler sits before padding and scroll, so taps on the padded area also clear
        // focus.
        Column(
            // Tapping outside the fields clears the focus
            modifier = modifier.composed {
                // indication = null removes the ripple, so clearing focus gives no visual
                // feedback.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { focusManager.clearFocus() }
                )
            }
                .padding(Dimens.screenPadding)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(Dimens.formSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            // Any type other than INDIVIDUAL renders the company form.
            if (selectedFormType == InvoiceType.INDIVIDUAL) {
                // Gets the lazily loaded alphabet plus the same fixed character string that the
                // company form receives.
                IndividualFormContent(
                    viewModel.individualForm,
                    alphabetWithSpace,
                    "<>()?!^=",
                )
            } else {
                CompanyFormContent(
                    viewModel.companyForm,
                    "<>()?!^=",
                )
            }
        }
    }
    // endregion

    fun returnInvoiceResult(model: InvoiceInfoUiModel) {
        // The model goes under "KEY_INVOICE_INFO_FORM" for parseInvoiceInfo to read back.
        val intent = Intent()
        intent.putExtra("KEY_INVOICE_INFO_FORM", model)
        // Echoes the launching intent's "KEY_REQUEST_CODE", or 0 when that extra is absent.
        intent.putExtra("KEY_REQUEST_CODE", requireActivity().intent.getIntExtra("KEY_REQUEST_CODE", 0))
        // setResult must come before finish, or the caller gets no result.
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection follows the view lifecycle, so emissions are handled only while the view
        // exists, and each one sets the result and finishes the activity.
        collectInViewLifecycle(viewModel.uiModelFlow) { returnInvoiceResult(it) }
    }

}
