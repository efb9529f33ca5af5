package app.flow.ui

/**
 * The action a flow completion page's toolbar offers.
 */
enum class ToolbarActionButton {
    CLOSE
}
