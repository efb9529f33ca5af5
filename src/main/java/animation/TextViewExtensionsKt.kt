/*
 * TextView helpers that set text only under a condition. They skip redundant updates, keep the
 * existing text when the new value is null or empty, or make visibility follow whether there is
 * text to show.
 */
package animation

import android.content.Context
import android.os.Build
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.text.HtmlCompat
import app.extensions.updateVisibility

fun TextView.clearText() {
    // The text is only assigned when there is something to clear.
    if (this.text.isNotEmpty()) {
        this.text = ""
    }
}

@RequiresApi(Build.VERSION_CODES.M)
fun TextView.setTextAppearanceRes(context: Context, @StyleRes resId: Int) {
    this.setTextAppearance(resId)
}

fun TextView.setHtmlText(htmlText: String?) {
    // A null value leaves the current text as it is. In legacy mode, block elements are separated
    // by blank lines.
    if (htmlText != null) {
        this.text = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}



fun TextView.setTextIfChanged(text: CharSequence?) {
    val oldText = this.text.toString()
    val newText = text?.toString()
    // The comparison uses string forms, so null matches an empty view and spans are ignored: new
    // styling on the same characters is not applied.
    if (oldText != newText.orEmpty()) {
        this.text = text
    }
}

fun TextView.setTextIfNotEmpty(text: CharSequence?) {
    if (!text.isNullOrEmpty()) {
        this.text = text
    }
}

fun TextView.setTextKeepBounds(text: CharSequence?, keepBoundsIfNotShown: Boolean = false) {
    // Visibility follows whether the text is non-empty, and keepBoundsIfNotShown is passed on to
    // updateVisibility. The text is assigned even when it is null or empty.
    this.updateVisibility(text.isNullOrEmpty().not(), keepBoundsIfNotShown)
    this.text = text
}

fun TextView.setTextFromResource(@StringRes resId: Int) {
    // Visibility follows hasValidText. The text is only assigned when it is valid, so an invalid
    // string leaves the previous text on a view that is not shown.
    val isNotEmpty = getStringRes(resId).hasValidText()
    this.setVisible(isNotEmpty)

    if (isNotEmpty) {
        this.text = getStringRes(resId)
    }
}
