/*
 * Base for PDF list sync steps; invoking a task runs prepare before store.
 */
package app.pdf

abstract class PdfSyncTask {
    open suspend operator fun invoke(pdfList: List<PdfEntry>) {
        prepare()
        store(pdfList)
    }

    abstract suspend fun prepare()
    abstract suspend fun store(pdfList: List<PdfEntry>)
    abstract suspend fun load(): List<PdfEntry>
}
