/*
 * Keeps the last PDF-list sync time in a preference store and passes list loading and saving
 * through to the repository.
 */
package app.pdf

import android.content.Context
import app.cards2.PreferenceStore
import com.google.gson.internal.LinkedTreeMap

class PdfHelper(
    context: Context,
    private val pdfRepository: PdfRepository
) {
    private val preferences = PreferenceStore(context, "PdfHelperSharedPreferences_TR")

    /**
     * Falls back to 1 when nothing is stored, the same value that resetLastUpdateTime writes.
     */
    fun getLastUpdateTime() = preferences.getLong("keyLastUpdateTimeV2", 1L)

    suspend fun fetchPdfList(): List<Pair<String, String>> {
        return pdfRepository.loadPdfList()
    }

    fun resetLastUpdateTime() {
        preferences.putLong("keyLastUpdateTimeV2", 1L)
    }

    fun setLastUpdateTime(lastUpdateDateInMillis: Long) {
        preferences.putLong("keyLastUpdateTimeV2", lastUpdateDateInMillis)
    }

    /**
     * The callback is passed on unchanged, and the repository decides when it runs.
     */
    fun savePdfList(pdfUrlList: LinkedTreeMap<String, String>, onSuccessCallback: () -> Unit) {
        return pdfRepository.savePdfs(pdfUrlList, onSuccessCallback)
    }
}
