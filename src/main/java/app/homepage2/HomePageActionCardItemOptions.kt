/*
 * Holds the display and click settings for one home page action card; every field has a default,
 * so callers set only what differs.
 */
package app.homepage2

data class HomePageActionCardItemOptions(
    val title: String = "",
    val message: String = "",
    val iconSrc: Int? = null,
    val animationSrc: Int? = null,
    val showBadge: Boolean = false,
    val badgeText: String = "",
    val playAnimation: Boolean = false,
    val animationRepeatMode: Int = Int.MAX_VALUE,
    val onClick: () -> Unit = {}
)
