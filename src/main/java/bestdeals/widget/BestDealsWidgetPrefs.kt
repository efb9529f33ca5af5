/*
 * Stores the best deals widget's UI model and widget ids as JSON strings in a preference store
 * named bestDealsWidgetPref. Each setter serializes its value under its own key. Each getter
 * parses the value back through fromJsonOrNull and returns that nullable result unchanged.
 */
package bestdeals.widget

import android.content.Context
import app.preferences.PreferenceBase
import app.storage.JsonConverter
import com.lorberix.mea.pegasus.ui.widgets.bestdeals.BestDealsWidgetUIModel

class BestDealsWidgetPrefs constructor(context: Context) : PreferenceBase(context, "bestDealsWidgetPref") {

    /**
     * Created on first use and then reused for every read and write.
     */
    private val serializer by lazy {
        JsonConverter()
    }

    fun getUiModel(): BestDealsWidgetUIModel? {
        return serializer.fromJsonOrNull(getString(KEY_UI_MODEL), BestDealsWidgetUIModel::class.java)
    }

    fun getWidgetIds(): IntArray? {
        return serializer.fromJsonOrNull(getString(KEY_WIDGET_ID), IntArray::class.java)
    }

    fun clearUiModel() {
        remove(KEY_UI_MODEL)
    }

    fun setUiModel(uiModel: BestDealsWidgetUIModel) {
        putString(KEY_UI_MODEL, serializer.toJson2(uiModel))
    }

    fun setWidgetIds(widgetIds: IntArray) {
        putString(KEY_WIDGET_ID, serializer.toJson2(widgetIds))
    }

    private companion object {
        const val KEY_UI_MODEL = "keyUIModel"
        const val KEY_WIDGET_ID = "keyWidgetId"
    }
}
