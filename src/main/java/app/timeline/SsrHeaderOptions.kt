/*
 * Header settings with icon resource, title and click callback; its three flags default to true.
 */
package app.timeline

data class SsrHeaderOptions(
    val headerIconResId: Int,
    val headerTitle: String,
    val displayActionButton: Boolean = true,
    val headerButtonEnabled: Boolean = true,
    val displayGeneralAddButton: Boolean = true,
    val headerButtonOnClick: () -> Unit
)
