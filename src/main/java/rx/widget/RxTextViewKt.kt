@file:JvmName("RxTextViewKt")

package rx.widget

import android.widget.TextView
import observable.Observable

/** The text view's text changes, starting with its current text (RxTextView.text). */
fun TextView.text(): Observable<CharSequence> = RxTextView.text(this)

/** The text view's after-text-change events, starting with the current one. */
fun TextView.textChangeEvents(): Observable<TextViewAfterTextChangeEvent> = RxTextView.textChangeEvents(this)
