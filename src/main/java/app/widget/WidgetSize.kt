/*
 * Classifies a home-screen widget as small, medium or large from the size options the launcher
 * reports for its id. The options are read once, at construction. resolveSize combines the
 * widget's share of the screen width with a height level from four fixed thresholds.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import app.flow2.ScreenMetrics
import com.lorberix.mea.pegasus.ui.widgets.WidgetSize as WidgetSizeType

class WidgetSize(
    private val context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int
) {

    private val options: Bundle = appWidgetManager.getAppWidgetOptions(appWidgetId)

    private val maxHeightDp: Int = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
    private val maxHeightPx = ScreenMetrics.dpToPx(context, maxHeightDp)
    private val minWidthPx: Int = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)

    // Height thresholds for levels 1 to 4
    private val level1Threshold = ScreenMetrics.dpToPx(context, 40) - 30
    private val level2Threshold = ScreenMetrics.dpToPx(context, 80) - 60
    private val level3Threshold = ScreenMetrics.dpToPx(context, 120) - 90
    private val level4Threshold = ScreenMetrics.dpToPx(context, 160) - 120

    fun resolveSize(): WidgetSizeType {
        val heightLevel = heightLevel()
        // Only a widget at 66 percent or more of the screen width can be medium or large; e.g.
        // level 3 and wide gives LARGE, while level 3 and narrow gives SMALL.
        val isWide = computeWidthPercent() >= 66
        return when {
            isWide && heightLevel >= 3 -> WidgetSizeType.LARGE
            isWide && heightLevel >= 2 -> WidgetSizeType.MEDIUM
            else -> WidgetSizeType.SMALL
        }
    }

    fun computeWidthPercent(): Int {
        val screenWidthPx = ScreenMetrics.screenWidth(context)
        val widthDp = ScreenMetrics.dpToPx(context, minWidthPx)
        return ((widthDp / screenWidthPx) * 100).toInt()
    }

    /**
     * Thresholds are tested from the highest down, so the first one met sets the level.
     */
    fun heightLevel(): Int = when {
        maxHeightPx >= level4Threshold -> 4
        maxHeightPx >= level3Threshold -> 3
        maxHeightPx >= level2Threshold -> 2
        maxHeightPx >= level1Threshold -> 1
        else -> 0
    }

    companion object
}
