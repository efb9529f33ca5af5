package ticketinfo.presenter

/**
 * Keeps one BundleSelection; load may return null, so callers must handle having none.
 */
interface SelectionStore {
    fun save(selection: BundleSelection)
    fun load(): BundleSelection?
    fun clear()
}
