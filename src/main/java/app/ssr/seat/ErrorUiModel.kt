/*
 * Describes an error row: its message, button text resource and which action it offers.
 */
package app.ssr.seat

interface ErrorUiModel {
    val message: CharSequence
    val actionTextRes: Int
    val isActionRetry: Boolean
    val isActionMainMenu: Boolean
}
