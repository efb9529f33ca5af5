package app.pdf

abstract class PdfSyncTask {
    /**
     * prepare always finishes before store; overrides keep or change that order.
     */
    open suspend operator fun invoke(pdfList: List<SensorState>) {
        prepare()
        store(pdfList)
    }

    abstract suspend fun prepare()
    abstract suspend fun store(pdfList: List<SensorState>)
    abstract suspend fun load(): List<SensorState>
}
