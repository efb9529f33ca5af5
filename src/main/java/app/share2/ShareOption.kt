/*
 * Holds one share entry's string and icon resource ids and its click action.
 */
package app.share2

data class ShareOption(
    val titleResId: Int,
    val iconResId: Int,
    val onClick: () -> Unit
)
