/*
 * Holds the screen state for showing a local PDF or an unavailable message, and exposes it as a
 * read-only StateFlow. Opening a PDF builds a file URI under the app's internal files directory
 * and writes it into the state. Reporting it unavailable clears the URI, resets the helper's last
 * update time, and sets a title and message chosen by PDF type. Every state write goes through
 * updateState, which launches in viewModelScope, so each write is applied asynchronously. Tab
 * indexes 0 and 1 map to the domestic and international PDFs.
 */
package app.ui

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.errors.DialogViewModel
import app.localization.string
import app.pellenix.PelleNixUiModel
import app.pellenix.PdfType
import app.pdf.PdfHelper
import app.context.AppContextProvider
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.renbefen.pegasus.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PelleNixViewModel(
    private val pdfHelper: PdfHelper
) : DialogViewModel() {

    private val mutableState = MutableStateFlow(PelleNixUiModel())

    val state = mutableState.asStateFlow()

    fun openPdfFile(pdfType: PdfType) {
        viewModelScope.launch {
            val applicationContext = AppContextProvider.context.applicationContext
            val url = Uri.Builder()
                .scheme("file")
                .path(
                    applicationContext.filesDir.path

                )
                .appendPath(pdfType.fileName.appendPdfExtension())
                .build()
            updateState(pdfFileUri = url)
        }
    }

    fun navigateToHomePage() {
        viewModelScope.launch {
            navigationEventOwner.handleEvent(HomePageActivity.createIntent())
        }
    }

    /**
     * Domestic and international share the meal details title, and UNKNOWN yields an empty string.
     */
    private fun resolveTitle(pdfType: PdfType) = when (pdfType) {
        PdfType.DOMESTIC,
        PdfType.INTERNATIONAL -> {
            R.string.offlineAdditionalServices_offlineMealDetailsScreen_mealDetails_native_screen_title.string
        }
        PdfType.TRANSFER_INFO -> {
            R.string.offlineTransferInfo_offlineTransferInfoDetailsScreen_screen_title.string
        }
        PdfType.UNKNOWN -> ""
    }

    /**
     * Exposes the same type-to-title mapping as resolveTitle to callers outside the view model.
     */
    fun getTitle(pdfType: PdfType) = when (pdfType) {
        PdfType.DOMESTIC,
        PdfType.INTERNATIONAL -> {
            R.string.offlineAdditionalServices_offlineMealDetailsScreen_mealDetails_native_screen_title.string
        }
        PdfType.TRANSFER_INFO -> {
            R.string.offlineTransferInfo_offlineTransferInfoDetailsScreen_screen_title.string
        }
        PdfType.UNKNOWN -> ""
    }

    /**
     * Resets the helper's last update time first, then clears the URI and fills the error fields
     * from the title and message mapped for this type.
     */
    fun showPdfUnavailable(pdfType: PdfType) {
        pdfHelper.resetLastUpdateTime()

        updateState(
            pdfFileUri = Uri.EMPTY,
            showError = true,
            errorTitle = resolveTitle(pdfType),
            errorDescription = resolveErrorMessage(pdfType)
        )
    }

    /**
     * Replaces all four fields together. The omitted arguments default to false and null, so a
     * call with only a URI also clears any earlier error.
     */
    fun updateState(
        pdfFileUri: Uri,
        showError: Boolean = false,
        errorTitle: String? = null,
        errorDescription: String? = null
    ) {
        viewModelScope.launch {
            with(mutableState) {
                update {
                    // The last three arguments to copy are positional, so they must stay in the
                    // same order as PelleNixUiModel's second to fourth constructor parameters.
                    it.copy(pdfFileUri = pdfFileUri, showError, errorTitle, errorDescription)
                }
            }
        }
    }

    private fun String.appendPdfExtension() = "$this.pdf"

    private fun resolveErrorMessage(pdfType: PdfType) = when (pdfType) {
        PdfType.DOMESTIC,
        PdfType.INTERNATIONAL -> {
            R.string.offlineAdditionalServices_offlineMealDetailsScreen_mealDetails_unavailableErrorMessage.string
        }
        PdfType.TRANSFER_INFO -> {
            R.string.offlineTransferInfo_offlineTransferInfoDetailsScreen_unavailableMessageArea_information_text.string
        }
        PdfType.UNKNOWN -> ""
    }

    /**
     * Indexes other than 0 and 1 do nothing.
     */
    fun onTabSelected(index: Int) {
        when (index) {
            INDEX_DOMESTIC -> openPdfFile(PdfType.DOMESTIC)
            INDEX_INTERNATIONAL -> openPdfFile(PdfType.INTERNATIONAL)
        }
    }

    companion object {
        private const val INDEX_DOMESTIC = 0
        private const val INDEX_INTERNATIONAL = 1
    }
}
