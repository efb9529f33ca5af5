/*
 * Renders a PDF from a uri across the full width inside the given padding, and composes nothing
 * while the uri is null. Any error is reported through the onError callback passed to
 * displayPdfFile.
 */
package app.ui

import android.net.Uri

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import pdf.view.displayPdfFile

@Composable
fun PelleNixView(
    innerPadding: PaddingValues,
    uri: Uri?,
    onError: () -> Unit
) {
    if (uri != null) {
        displayPdfFile(
            pdfFile = uri,
            modifier = Modifier
                .fillMaxWidth()
                .padding(innerPadding),
            contentDescription = "Offline Pdf Fragment",
            onError = onError
        )
    }
}
