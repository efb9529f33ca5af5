/*
 * Keeps PDF entries keyed by title through a PdfSyncTask and removes matching files from the app's
 * files directory. savePdfs deletes the files for the currently stored keys first, while those old
 * keys can still be loaded, and then saves the new map.
 */
package app.pdf

import app.context.AppContextProvider
import app.database.catchWithLog
import app.database.retryWithLog
import com.google.gson.internal.LinkedTreeMap
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class PdfRepositoryImpl(
    private val pdfDao: PdfSyncTask,
    private val ioDispatcher: CoroutineDispatcher,
) : PdfRepository {

    /**
     * Maps a key to its file name; for example, "report" gives "report.pdf".
     */
    fun toFileName(title: String) = "$title.pdf"

    override fun savePdfs(
        pdfMap: LinkedTreeMap<String, String>,
        onSuccessCallback: () -> Unit
    ) {
        // Runs in its own scope, so savePdfs returns at once.
        CoroutineScope(ioDispatcher).launch {
            deleteFiles()
            // Each map pair becomes one PdfEntry, and the callback fires only if a non-null value
            // comes through after retryWithLog.
            flow { emit(pdfDao(pdfMap.map { (key, value) -> PdfEntry(key = key, value = value) })) }
                .retryWithLog(
                    tag = this@PdfRepositoryImpl::class.java.simpleName,
                    message = "Error while inserting items to database"
                )
                .firstOrNull()
                ?.let {
                    onSuccessCallback()
                }
        }
    }

    override suspend fun loadPdfList(): List<Pair<String, String>> {
        // If nothing is emitted, firstOrNull gives null and orEmpty turns it into an empty list.
        return flow { emit(pdfDao.load()) }
            .catchWithLog(this@PdfRepositoryImpl::class.java.simpleName, "Error while reading items from database")
            .firstOrNull()
            .orEmpty()
            .map { (id, base64) ->
                id to base64
            }
    }

    // Removes the stored file of every entry currently in the database.
    private suspend fun deleteFiles() {
        loadPdfList()
            .forEach { (key, _) ->
                runCatching {
                    File(AppContextProvider.getInstance().getApplicationContext().getFilesDir(), toFileName(key)).delete()
                }
            }
    }
}
