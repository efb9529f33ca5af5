package nodata

import android.content.Context
import android.widget.RemoteViews
import app.localization.LocalizedStrings
import com.lorberix.mea.pegasus.ui.widgets.WidgetSize
import com.renbefen.pegasus.R

/**
 * Builds the travel widget shown before any travel data has arrived: only the widget's title, the
 * same for every size.
 */
class NoDataView(
    val context: Context,
    val widgetSize: WidgetSize
) {

    fun createViews(): RemoteViews =
        RemoteViews(context.packageName, R.layout.widget_travel_assistant_no_data).apply {
            setTextViewText(
                R.id.widget_travel_assistant_noData_title,
                LocalizedStrings.getString(R.string.widget_upcomingFlights_title)
            )
        }
}
