package app.flow2

/**
 * Whether a network with internet access is up, as NetworkMonitor reports it.
 */
enum class LoadState {
    AVAILABLE,
    UNAVAILABLE
}
