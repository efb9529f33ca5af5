package app.campaign

/**
 * Where one campaign source's request stands: not asked yet (or reset), asked and waiting for the
 * answer, or answered and cached.
 */
enum class FetchState {
    UN_FETCHED,
    WAITING,
    FETCHED,
}
