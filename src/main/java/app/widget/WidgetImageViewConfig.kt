/*
 * Holds what is needed to load one image into a widget view.
 */
package app.widget

data class WidgetImageViewConfig(
    val imageViewId: Int,
    val url: String,
    val widthPx: Int,
    val heightPx: Int,
    val borderRadiusDp: Int
)
