package app.pdf

/**
 * One stored café menu PDF (the RoomPdf table): the PDF's key and the address it is fetched from,
 * kept in the url column.
 */
data class PdfEntry(val key: String, val value: String)
