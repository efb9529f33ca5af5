/*
 * Holds screen state: an optional PDF Uri, plus an error flag with optional title and description
 * text.
 */
package app.pellenix

import android.net.Uri

data class PelleNixUiModel(
    val pdfFileUri: Uri? = null,
    val showError: Boolean = false,
    val errorTitle: String? = null,
    val errorDescription: String? = null
)
