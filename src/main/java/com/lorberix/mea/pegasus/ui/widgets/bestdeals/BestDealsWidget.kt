/*
 * Renders the best-deals home-screen widget at one of three sizes and reacts to the system widget
 * callbacks. The callbacks feed a presenter kept in the companion, which holds the current UI
 * model, the widget ids and image loading. updateWidgets then picks a layout from the stored size,
 * fills it from that model and pushes it to every instance. Resizing stores a new size before
 * redrawing, removing the last instance resets the size to SMALL, and sendAction lets other code
 * trigger a redraw or refresh by broadcast.
 */
package com.lorberix.mea.pegasus.ui.widgets.bestdeals

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import app.context.AppContextProvider
import app.localization.LocalizedStrings
import intents.WidgetIntents
import app.widget.BaseAppWidgetProvider
import com.lorberix.mea.pegasus.ui.widgets.WidgetSize
import com.lorberix.mea.pegasus.ui.widgets.WidgetStorageManager
import com.renbefen.pegasus.R
import flightsearch.SearchFlightModel
import java.util.Date

class BestDealsWidget : BaseAppWidgetProvider() {

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        presenter.initialize(context)
    }

    override fun onDisabled(context: Context?) {
        // Loading is cancelled before super runs, so no presenter loading continues after the last
        // instance is gone.
        presenter.cancelLoading()
        super.onDisabled(context)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)

        presenter.clearWidgetView()
        // The shared size is reset to SMALL only once no instance of this widget remains.
        val remainingIds = context?.let {
            AppWidgetManager.getInstance(it)
                .getAppWidgetIds(ComponentName(it, BestDealsWidget::class.java))
        }
        if (remainingIds == null || remainingIds.isEmpty()) {
            saveWidgetSize(WidgetStorageManager.getDefaultWidgetSize())
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {

        // Cached in the companion so that later update broadcasts arriving through onReceive can
        // still redraw.
        lastAppWidgetIds = appWidgetIds

        // The presenter gets the ids first, the widget is drawn at once from the model the
        // presenter already holds, and only then is the presenter asked to refresh.
        presenter.updateWidgets(appWidgetIds)
        updateWidgets(context, appWidgetIds)
        presenter.refreshWidget(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        // Falls back to the ids kept by the presenter when none were received yet
        val ids = lastAppWidgetIds ?: presenter.getWidgetIds()

        when (intent.action) {
            "BEST_DEALS_WIDGET_ACTION_REFRESH_WITH_API_CALL" -> presenter.refreshWidget(context)
            // If neither cached nor presenter ids exist, the update broadcast draws nothing.
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> ids?.let { updateWidgets(context, it) }
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // The size is resolved from this instance's new options but stored under one shared key,
        // so resizing one instance changes the layout used for all of them.
        saveWidgetSize(app.widget.WidgetSize(context, appWidgetManager, appWidgetId).resolveSize())
        updateWidgets(context, intArrayOf(appWidgetId))
    }

    private fun updateWidgets(context: Context, appWidgetIds: IntArray) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val size = loadWidgetSize()
        val views = when (size) {
            WidgetSize.SMALL -> createSmallViews(context, appWidgetIds)
            WidgetSize.MEDIUM -> createMediumViews(context, appWidgetIds)
            WidgetSize.LARGE -> createLargeViews(context, appWidgetIds)
        }
        // The update targets the provider's ComponentName, so the same views reach every instance;
        // appWidgetIds are only handed to the presenter for the background image.
        appWidgetManager.updateAppWidget(ComponentName(context, BestDealsWidget::class.java), views)
    }

    /**
     * Each size builder runs in the same order: click intent, presenter image into the background
     * view, then common text, which may replace that background with the default drawable.
     */
    private fun createSmallViews(context: Context, appWidgetIds: IntArray): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.widget_best_deals_small)
        setClickIntent(context, views, R.id.widget_best_deals_small_container)
        presenter.updateWidgetImage(
            context,
            views,
            appWidgetIds,
            R.id.widget_best_deals_small_background_image
        )
        bindCommonViews(views, R.id.widget_best_deals_small_background_image)
        return views
    }

    private fun createMediumViews(context: Context, appWidgetIds: IntArray): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.widget_best_deals_medium)
        setClickIntent(context, views, R.id.widget_best_deals_medium_container)
        presenter.updateWidgetImage(
            context,
            views,
            appWidgetIds,
            R.id.widget_best_deals_medium_background_image
        )
        bindCommonViews(views, R.id.widget_best_deals_medium_background_image)
        return views
    }

    private fun createLargeViews(context: Context, appWidgetIds: IntArray): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.widget_best_deals_large)
        setClickIntent(context, views, R.id.widget_best_deals_large_container)
        presenter.updateWidgetImage(
            context,
            views,
            appWidgetIds,
            R.id.widget_best_deals_large_background_image
        )
        bindCommonViews(views, R.id.widget_best_deals_large_background_image)
        return views
    }

    private fun bindCommonViews(views: RemoteViews, backgroundImageViewResId: Int) {
        // For example, a model from createDefault has no image URL, so the default background
        // drawable is shown.
        if (this.getUiModel().backgroundImageUrl == null) {
            views.setImageViewResource(
                backgroundImageViewResId,
                R.drawable.widget_best_deals_default_background,
            )
        }
        views.setTextViewText(R.id.widget_best_deals_text_view_price, this.getUiModel().priceText)

        // A missing subtext model, or one with a null or empty key, gives an empty subtext instead
        // of a string lookup.
        val priceStartsWithText = this.getUiModel().priceStartsWithText?.let {
            if (it.key.isNullOrEmpty()) null else LocalizedStrings.getString(it)
        }

        views.setTextViewText(
            R.id.widget_best_deals_text_view_priceSubText,
            priceStartsWithText ?: ""
        )
        views.setTextViewText(
            R.id.widget_best_deals_text_view_popularRoutes,
            LocalizedStrings.getString(R.string.widget_bestDeals_popularRoutes_text)
        )
        // The route name comes from the presenter's lookup of the arrival code, not from the
        // model's arrivalPortName.
        views.setTextViewText(
            R.id.widget_best_deals_text_view_routeName,
            presenter.getStationName(this.getUiModel().arrivalPortCode)
        )
    }

    private fun setClickIntent(context: Context, views: RemoteViews, viewIdRes: Int) {
        val currentDate = Date()
        // A past departure date is clamped to now: a model dated yesterday opens a search for
        // today, while a future date is kept as is.
        val date =
            if (
                this.getUiModel().departureDate.before(currentDate)
            ) currentDate
            else this.getUiModel().departureDate
        // The flexible and automatic search flags are always set here, and the model's price text
        // is passed along with the route.
        val searchFlightModel = SearchFlightModel(
            departurePortCode = this.getUiModel().departurePortCode,
            arrivalPortCode = this.getUiModel().arrivalPortCode,
            arrivalPortName = this.getUiModel().arrivalPortName,
            departureDate = date,
            flexibleSearch = true,
            autoSearch = true,
            widgetPriceText = this.getUiModel().priceText,
        )
        views.setOnClickPendingIntent(
            viewIdRes,
            WidgetIntents.createSearchFlightPendingIntent(context, searchFlightModel)
        )
    }

    /**
     * Each call reads the presenter's current model; the provider keeps no copy of its own.
     */
    private fun getUiModel(): BestDealsWidgetUIModel {
        return presenter.uiModel
    }

    companion object {
        /**
         * Set only in onUpdate and kept for the life of the process, not for a single provider
         * object.
         */
        var lastAppWidgetIds: IntArray? = null

        private val presenter = BestDealsViewModel()

        fun loadWidgetSize(): WidgetSize {
            return WidgetStorageManager.getBestDealsWidgetSize()
        }

        fun saveWidgetSize(value: WidgetSize) {
            WidgetStorageManager.setBestDealsWidgetSize(value)
        }

        /**
         * The default action reaches onReceive's update branch and redraws with the cached ids;
         * the broadcast names this class explicitly, and nothing is sent when no context is
         * available.
         */
        fun sendAction(actionCode: String = AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            val context = AppContextProvider.getContext()
            context?.let {
                val intent = Intent(it.applicationContext, BestDealsWidget::class.java)
                intent.action = actionCode
                AppContextProvider.getContext().sendBroadcast(intent)
            }
        }
    }
}
