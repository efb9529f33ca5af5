package ticketinfo.presenter

/**
 * Keeps one BundleSelection; load always returns the current one (a fresh one after clear).
 */
interface SelectionStore {
    fun save(selection: BundleSelection)
    fun load(): BundleSelection
    fun clear()
}
