package app.pellenix

/**
 * The offline PDFs the PelleNix screen can open. fileName is the name the PDF is saved under in
 * the app's files folder (PdfDownloader adds the ".pdf" extension); UNKNOWN names no file.
 */
enum class PdfType(val fileName: String) {
    DOMESTIC("domestic"),
    INTERNATIONAL("international"),
    TRANSFER_INFO("transfer_info"),
    UNKNOWN("")
}
