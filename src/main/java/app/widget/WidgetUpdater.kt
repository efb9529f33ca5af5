/*
 * Loads remote images into widget views and triggers widget refreshes. updateImage builds a Glide
 * bitmap request sized, cropped and rounded, then hands the result to an AppWidgetTarget. That
 * target pushes the bitmap into the given RemoteViews for the listed widget ids. refreshWidgets
 * asks both widget types to update.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import app.flow2.ScreenMetrics
import com.lorberix.mea.pegasus.ui.widgets.bestdeals.BestDealsWidget
import com.lorberix.mea.pegasus.ui.widgets.torrenor.TorreNorWidget
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

object WidgetUpdater {

    fun updateImage(
        context: Context,
        removeViews: RemoteViews,
        appWidgetIds: IntArray,
        imageConfig: WidgetImageViewConfig
    ) {
        // Center crop runs before rounding, so the corners are cut from the cropped image; the
        // radius is converted from dp to pixels.
        val options = RequestOptions()
            .override(imageConfig.widthPx, imageConfig.heightPx)
            .transform(
                CenterCrop(),
                RoundedCorners(
                    ScreenMetrics.dpToPx(
                        context,
                        imageConfig.borderRadiusDp
                    )
                )
            )

        com.bumptech.glide.Glide
            .with(context.applicationContext)
            .asBitmap()
            .load(imageConfig.url)
            .apply(options)
            .into(
                WidgetImageTarget(
                    removeViews,
                    context.applicationContext,
                    imageConfig.imageViewId,
                    appWidgetIds.copyOf()
                )
            )
    }

    /**
     * Only reorders the arguments into the order AppWidgetTarget takes.
     */
    class WidgetImageTarget(
        views: RemoteViews, context: Context, viewId: Int, ids: IntArray
    ) : com.bumptech.glide.request.target.AppWidgetTarget(context, viewId, views, *ids)

    /**
     * The custom action requests a refresh with an API call, the standard update action does not,
     * and the second widget is updated either way.
     */
    fun refreshWidgets(apiCallRequired: Boolean = true) {
        BestDealsWidget.sendAction(
            if (apiCallRequired)
                "BEST_DEALS_WIDGET_ACTION_REFRESH_WITH_API_CALL"
            else
                AppWidgetManager.ACTION_APPWIDGET_UPDATE
        )
        TorreNorWidget.sendUpdateBroadcast()
    }
}
