/*
 * Downloads PDFs one at a time on a single worker thread and writes each into app-private storage
 * under the given name plus ".pdf". An I/O failure during a download resets the helper's
 * last-update time, so the next list request starts over.
 */
package app.pdf

import android.content.Context
import java.io.BufferedInputStream
import java.io.IOException
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class PdfDownloader(
    private val context: Context,
    private val pdfHelper: PdfHelper,
) {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun enqueueDownload(vararg pdfParams: String?) {
        executor.execute { downloadFile(pdfParams) }
    }

    private fun downloadFile(pdfParams: Array<out String?>) {
        val pdfUrl = URL(pdfParams[0] ?: "")
        val fileName = (pdfParams[1] ?: "") + ".pdf"
        try {
            pdfUrl.openConnection().let { openConnection ->
                openConnection.connect()
                val inputStream = BufferedInputStream(pdfUrl.openStream())
                val outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE)
                inputStream.use {
                    outputStream.use {
                        inputStream.copyTo(it, 1024)
                    }
                }
            }
        } catch (e: IOException) {
            // The value 1 is also the stored default, so the next request asks as if nothing had
            // been synced.
            pdfHelper.resetLastUpdateTime()
        }
    }
}
