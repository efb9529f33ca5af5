package app.model3

/**
 * Outcome of a retro claim for one passenger; the API sends it by constant name.
 */
enum class ProcessStatus {
    SUCCESS
}
