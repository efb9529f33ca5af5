package app.di5

/** Attributes of one category left out of a log for the same cause. */
data class DisclosureRecord(val category: Category, val cause: String, val attributes: List<String>) {
    enum class Category { SKIPPED, ERROR }
}
