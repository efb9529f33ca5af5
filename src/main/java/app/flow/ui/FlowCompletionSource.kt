package app.flow.ui

/** The flow whose completion screen is shown, which picks its texts. */
enum class FlowCompletionSource {
    POINT_TRANSFER,
}
