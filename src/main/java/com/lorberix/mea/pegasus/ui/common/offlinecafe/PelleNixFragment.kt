package com.lorberix.mea.pegasus.ui.common.offlinecafe

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.mvp.presenter.ToolbarModel
import app.navigation5.MvvmFragmentNavigationEvent
import app.pellenix.PdfType
import app.toolbar.Toolbar
import app.ui.ErrorView
import app.ui.PelleNixTabs
import app.ui.PelleNixView
import app.ui.PelleNixViewModel
import dagger.hilt.android.AndroidEntryPoint
import scaffold.ScaffoldModel

/**
 * The offline in-flight PDFs: the meal menu (domestic and international tabs) or the transfer
 * information. A PDF that can't be shown is replaced by an error that leads back to the home page.
 */
@AndroidEntryPoint
class PelleNixFragment : Hilt_PelleNixFragment() {

    override val viewModel: PelleNixViewModel by viewModels()

    private val pdfType: PdfType
        get() = arguments?.getString(KEY_PDF_TYPE)?.let { PdfType.valueOf(it) } ?: PdfType.UNKNOWN

    override fun createScaffoldModel(): ScaffoldModel = ScaffoldModel(
        topBar = {
            Toolbar(model = ToolbarModel(title = viewModel.getTitle(pdfType)))
        }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // UNKNOWN names no file, so it goes straight to the error.
        if (pdfType == PdfType.UNKNOWN) {
            viewModel.showPdfUnavailable(pdfType)
        } else {
            viewModel.openPdfFile(pdfType)
        }
    }

    @Composable
    override fun renderPage(paddings: PaddingValues) {
        val state by viewModel.state.collectAsStateWithLifecycle()
        when {
            state.showError -> ErrorView(
                innerPaddingValues = paddings,
                errorTitle = state.errorTitle.orEmpty(),
                errorDescription = state.errorDescription.orEmpty(),
                onErrorViewClicked = viewModel::navigateToHomePage
            )
            // The meal menu has a tab per PDF; the tabs start on the domestic one.
            pdfType == PdfType.DOMESTIC || pdfType == PdfType.INTERNATIONAL -> PelleNixTabs(
                innerPadding = paddings,
                uri = state.pdfFileUri,
                updatePdfUri = viewModel::onTabSelected,
                onError = { viewModel.showPdfUnavailable(pdfType) }
            )
            else -> PelleNixView(
                innerPadding = paddings,
                uri = state.pdfFileUri,
                onError = { viewModel.showPdfUnavailable(pdfType) }
            )
        }
    }

    companion object {
        private const val KEY_PDF_TYPE = "KEY_PDF_TYPE"

        /** Shows the PDF of the given type in the host activity. */
        fun newInstance(pdfType: PdfType) = MvvmFragmentNavigationEvent(
            PelleNixFragment().apply { arguments = bundleOf(KEY_PDF_TYPE to pdfType.name) }
        )
    }
}
