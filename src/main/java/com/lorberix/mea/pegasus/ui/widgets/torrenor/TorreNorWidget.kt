/*
 * A home-screen widget provider that shows one of four layouts, chosen by a state held in the
 * companion object. That state is shared by all instances and lasts only as long as the process.
 * Broadcasts carrying a UI model or a new state update it, and most callbacks end in renderWidget.
 * renderWidget builds RemoteViews for the current state and pushes them to every instance of this
 * provider. The widget size is stored once on resize and read back on each render, and onUpdate
 * also requests travel actions from the repository.
 */
package com.lorberix.mea.pegasus.ui.widgets.torrenor

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import app.session.SessionManager
import app.travel.widget.NoFlightWidgetViews
import app.travel.widget.NotLoggedInWidgetViews
import app.travel.widget.UpcomingFlightWidgetViews
import app.widget.BaseAppWidgetProvider
import app.context.AppContextProvider
import com.lorberix.mea.pegasus.ui.widgets.WidgetSize
import com.lorberix.mea.pegasus.ui.widgets.WidgetStorageManager
import nodata.NoDataView
import torrenor.TorreNorRepository
import torrenor.widget.LoginStatus
import torrenor.widget.TorreNorWidgetIntents
import torrenor.widget.TorreNorWidgetUIModel

class TorreNorWidget internal constructor(
    private val dataChannel: TorreNorWidgetIntents = TorreNorWidgetIntents()
) : BaseAppWidgetProvider() {

    companion object {
        private val defaultState = LoginStatus.NO_DATA_TO_DISPLAY
        /**
         * Starts at NO_DATA_TO_DISPLAY, and checkLoginState treats that value as meaning no state
         * has been received yet.
         */
        private var currentState = defaultState

        /**
         * Set only by the UI-model broadcast. While it is null, the upcoming-flight states produce
         * null views.
         */
        private var currentUiModel: TorreNorWidgetUIModel? = null

        private fun loadWidgetData(): WidgetSize =
            WidgetStorageManager.getTorreNorWidgetSize()

        private fun saveWidgetData(data: WidgetSize) {
            WidgetStorageManager.setTorreNorWidgetSize(data)
        }

        /**
         * Does nothing when AppContextProvider returns no context. The intent names this provider
         * class explicitly, so only this widget receives it.
         */
        fun sendUpdateBroadcast() {
            AppContextProvider.getContext()?.let {
                val intent = Intent(it.applicationContext, TorreNorWidget::class.java)
                intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                AppContextProvider.getContext().sendBroadcast(intent)
            }
        }
    }

    // Switches to the not-logged-in state while nothing has been shown yet and no user is signed in
    fun checkLoginState(context: Context) {
        if (currentState == defaultState && !SessionManager.instance.hasMemberProfile()) {
            currentState = LoginStatus.NOT_LOGGED_IN
            renderWidget(context)
        }
    }

    fun renderWidget(context: Context) {
        // views is null only for the three upcoming-flight states when no model has arrived yet.
        val views: RemoteViews? = when (currentState) {
            LoginStatus.NOT_LOGGED_IN ->
                NotLoggedInWidgetViews(
                    context = context,
                    widgetSize = loadWidgetData()
                ).createViews()
            LoginStatus.UPCOMING_FLIGHT_CHECK_IN_NOT_STARTED,
            LoginStatus.UPCOMING_FLIGHT_CHECK_IN,
            LoginStatus.UPCOMING_FLIGHT_BARCODE -> {
                currentUiModel?.let {
                    UpcomingFlightWidgetViews(
                        context = context,
                        widgetSize = loadWidgetData(),
                        uiModel = it
                    ).createViews()
                }
            }
            LoginStatus.NO_FLIGHT ->
                NoFlightWidgetViews(
                    context = context,
                    widgetSize = loadWidgetData()
                ).createViews()
            LoginStatus.NO_DATA_TO_DISPLAY ->
                NoDataView(
                    context = context,
                    widgetSize = loadWidgetData()
                ).createViews()
        }

        // Updating by ComponentName applies the same views to every placed instance, which fits
        // the single stored size.
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context, TorreNorWidget::class.java)
        appWidgetManager.updateAppWidget(componentName, views)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)

        // The size is saved before rendering because renderWidget reads it back through
        // loadWidgetData.
        saveWidgetData(
            app.widget.WidgetSize(
                context = context,
                appWidgetManager = appWidgetManager,
                appWidgetId = appWidgetId
            ).resolveSize()
        )

        renderWidget(context)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        // One size is stored for all instances, so it resets to the default once the last instance is removed.
        val remainingIds = context?.let {
            // A null context leaves remainingIds null, so the size reset is skipped.
            AppWidgetManager.getInstance(it).getAppWidgetIds(ComponentName(it, TorreNorWidget::class.java))
        }
        if (remainingIds?.isEmpty() == true) {
            saveWidgetData(WidgetStorageManager.getDefaultWidgetSize())
        }
    }

    /**
     * Renders here only while the state is still the default and no member profile exists.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)

        checkLoginState(context)
    }

    /**
     * The two action checks are independent, and any other action still triggers a render with the
     * state unchanged. A null widget type is ignored, so the previous state stays.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        if (intent.action == "WIDGET_ACTION_TRAVEL_ASSISTANT_UI_MODEL")
            currentUiModel = dataChannel.getUiModel(intent)

        if (intent.action == "WIDGET_ACTION_TRAVEL_ASSISTANT_UPDATE_WIDGET_TYPE") {
            val newState = dataChannel.getWidgetType(intent)
            if (newState != null) {
                currentState = newState
            }
        }

        renderWidget(context)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {

        renderWidget(context)

        // Rendering first shows the current state right away, and the travel actions are requested
        // afterwards.
        TorreNorRepository.getTravelActions(callerId = 0, forceRequest = true)
    }
}
