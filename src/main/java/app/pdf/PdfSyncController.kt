/*
 * Syncs PDFs from a CMS endpoint. requestPdfList sends the stored last-update time and routes the
 * reply to onResponse or onError. A usable reply is saved through the helper, and its callback
 * stores the server's update time. It then starts downloadPdfs, which loads the saved list and
 * queues one download per entry.
 */
package app.pdf

import animation.enqueueCallbacks
import com.lorberix.mea.pegasus.Secrets
import com.lorberix.mea.pegasus.network.cms.CMSApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import network.api.PdfResponse
import network.api.RetrofitServiceCache
import retrofit2.Call
import retrofit2.Response

class PdfSyncController(
    private val pdfHelper: PdfHelper,
    private val pdfDownloader: PdfDownloader,
    private val secrets: Secrets,
    private val ioDispatcher: CoroutineDispatcher
) {

    private var pendingCall: Call<PdfResponse>? = null

    fun downloadPdfs() {
        val scope = CoroutineScope(ioDispatcher)
        scope.launch {
            val pdfs = async { pdfHelper.fetchPdfList() }.await()
            for (pair in pdfs) {
                pdfDownloader.enqueueDownload(buildUrl(pair.second), pair.first)
            }
        }
    }

    /**
     * This is plain concatenation with no separator added, so base "a/" and path "b.pdf" give
     * "a/b.pdf".
     */
    fun buildUrl(pdfUrl: String): String = secrets.baseUrl + pdfUrl

    fun requestPdfList() {
        pendingCall = RetrofitServiceCache.createApi(CMSApi::class)
            .getPegasusCafeMenuPdfs(pdfHelper.getLastUpdateTime(), 3)
            ?.also { it.enqueueCallbacks(onResponse = ::onResponse, onError = ::onError) }
    }

    private fun onResponse(response: Response<PdfResponse>) {
        if (!response.isSuccessful) return
        val data = ResponseHolder(response.body()).value
        // Skips bodies that are missing, flagged unsuccessful or carry no items, and leaves the
        // stored time unchanged.
        if (data == null || !data.successful || data.items.isNullOrEmpty()) return
        pdfHelper.savePdfList(data.items!!) { onListSaved(data) }
        pendingCall = null
    }

    private fun onListSaved(data: PdfResponse) {
        pdfHelper.setLastUpdateTime(data.lastUpdatedTime)
        downloadPdfs()
    }

    private fun onError(t: Throwable) {
        pendingCall = null
    }
}
