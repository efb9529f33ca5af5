// Stands in for RxBinding 2's TextView.textChanges() (com.jakewharton.rxbinding2.widget), which the
// original build renamed to app.widget.textChanges and typed with its renamed InitialValueObservable
// (app.binding.ValueObservable): emits the text on every change; currentValue() is the text at
// subscription time.
package app.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import app.binding.ValueObservable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

fun TextView.textChanges(): ValueObservable<CharSequence> = TextViewTextChangesObservable(this)

private class TextViewTextChangesObservable(private val view: TextView) : ValueObservable<CharSequence>() {

    override fun subscribeActual(observer: Observer<in CharSequence>) {
        val listener = Listener(view, observer)
        observer.onSubscribe(listener)
        view.addTextChangedListener(listener)
    }

    override fun currentValue(): CharSequence = view.text

    private class Listener(private val view: TextView, private val observer: Observer<in CharSequence>) :
        MainThreadDisposable(), TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (!isDisposed) {
                observer.onNext(s)
            }
        }

        override fun afterTextChanged(s: Editable) = Unit

        override fun onDispose() {
            view.removeTextChangedListener(this)
        }
    }
}
