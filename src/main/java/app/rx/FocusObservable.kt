/*
 * Turns a PGSEditText's focus changes into a Boolean stream. Each subscriber gets its own
 * FocusListener, added to the view and removed on dispose, and currentValue reads the view's focus
 * directly.
 */
package app.rx

import android.view.View
import app.binding.ValueObservable
import com.lorberix.mea.pegasus.ui.common.PGSEditText
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

internal class FocusObservable(private val view: PGSEditText) : ValueObservable<Boolean>() {
    override fun subscribeActual(observer: Observer<in Boolean>) {
        val listener = FocusListener(view, observer)
        // onSubscribe runs before registration, so the observer holds its disposable before any
        // focus event can reach it.
        observer.onSubscribe(listener)
        view.addOnFocusChangeListener(listener)
    }

    override fun currentValue(): Boolean = view.hasFocus()

    private class FocusListener(private val view: PGSEditText, private val observer: Observer<in Boolean>) :
        MainThreadDisposable(), View.OnFocusChangeListener {
        override fun onDispose() {
            view.removeOnFocusChangeListener(this)
        }

        override fun onFocusChange(v: View, focused: Boolean) {
            if (!isDisposed) {
                observer.onNext(focused)
            }
        }
    }
}
