/*
 * Top banner state: nullable name and point text plus an unread-notification flag.
 */
package app.homepage2

data class HomePageTopBannerUIModel(
    val name: String?,
    val point: String?,
    val hasUnreadNotification: Boolean
)
