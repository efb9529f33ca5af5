/*
 * Abstract AppWidgetProvider base that adds no members of its own.
 */
package app.widget

import android.appwidget.AppWidgetProvider

abstract class BaseAppWidgetProvider : AppWidgetProvider()
