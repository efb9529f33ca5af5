/*
 * Groups widget width, opacity, radius, access key, app id and display delay.
 */
package app.widget2

internal data class WidgetLayout(
    val width: Int?,
    val opacity: Float?,
    val radius: Int?,
    val accessKey: String?,
    val appId: String?,
    val displayOnceDelayPeriod: Int?
)
