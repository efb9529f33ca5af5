package app.styling

import android.util.AttributeSet
import android.widget.TextView
import fonts.TypefaceLoader

/**
 * Applies the font that a view's attributes name (the tvFont attribute, read by TypefaceLoader) to
 * a text field; attributes that name no font leave its typeface as it is.
 */
object EditTextStyler {

    fun applyAttributes(textView: TextView, attrs: AttributeSet?) {
        if (attrs == null || textView.isInEditMode) {
            return
        }
        TypefaceLoader.fromAttributes(textView.context, attrs, 0)?.let { textView.typeface = it }
    }
}
