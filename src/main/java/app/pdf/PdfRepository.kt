/*
 * Storage contract for the PDF list: a suspending load and a callback-based save.
 */
package app.pdf

import com.google.gson.internal.LinkedTreeMap

interface PdfRepository {
    suspend fun loadPdfList(): List<Pair<String, String>>
    fun savePdfs(
        pdfList: LinkedTreeMap<String, String>,
        onSuccessCallback: () -> Unit
    )
}
