package app.feedback.web

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import co.lanralia.feedback.presentation.activities.LanraliaActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renbefen.pegasus.R
import lanralia.sdk.ActionHolder
import lanralia.sdk.LanraliaSdkHelper
import lanralia.sdk.SurveyEvent

/**
 * The survey shown in a bottom sheet over the activity. Dismissing the sheet (other than through
 * the survey itself) reports OUTSIDE and closes the activity.
 */
class BottomSheetWebView(private val activity: Activity, context: Context, titleText: String?) {

    var mContext: Context = context

    private val sheetView: View =
        LayoutInflater.from(context).inflate(R.layout.lanralia_bottom_sheet_web_view, null)

    val mBottomSheetDialog: BottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheetDialogTheme).apply {
        setContentView(sheetView)
        setOnDismissListener {
            if (ActionHolder.action == null || ActionHolder.action == SurveyEvent.OPENED) {
                ActionHolder.action = SurveyEvent.OUTSIDE
                LanraliaSdkHelper.triggerEvent(SurveyEvent.OUTSIDE)
            }
            activity.finish()
        }
    }

    private val toolbar: Toolbar = sheetView.requireViewById(R.id.lanralia_bottom_sheet_toolbar)

    private val title: TextView = sheetView.requireViewById(R.id.lanralia_bottom_sheet_title)

    init {
        ActionHolder.action = null
        toolbar.visibility = if (titleText.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    fun findCachedView(id: Int): View? = sheetView.findViewById(id)

    fun setupToolbar(
        titleText: String?,
        textSize: Float?,
        textStyle: Int?,
        textColor: Int?,
        backgroundColor: Int?,
        typeface: Typeface?
    ) {
        title.text = titleText
        textSize?.let { title.textSize = it }
        title.setTypeface(typeface, textStyle ?: Typeface.NORMAL)
        textColor?.let { title.setTextColor(it) }
        backgroundColor?.let { toolbar.setBackgroundColor(it) }
    }

    /**
     * Keeps the main-thread handler the survey's delayed actions are posted on.
     */
    object HandlerHolder {
        fun setHandler(handler: Handler) {
            LanraliaActivity.CallbackHolder.handler = handler
        }
    }
}
