/*
 * Declares what the flight warning presenter needs from its dialog: setters for the title, plain
 * or styled message, button text and icons, a result callback, and a text view whose context is
 * used when styling spans.
 */
package app.flexiblesearch.warning

import android.text.SpannableString
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import mvp2.BackNavigationWarningHost

interface FlightWarningView : BackNavigationWarningHost {
    val textView: PGSTextView
    fun setPlainMessage(message: String?)
    fun setRichMessage(message: SpannableString?)
    fun showResult(isSuccessful: Boolean)
    fun setIcon(drawableId: Int?)
    fun setButtonText(text: String?)
    fun setTitle(title: String?)
    fun setMessage(message: String?)
    fun setIconResource(drawableId: Int)
}
