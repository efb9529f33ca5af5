/*
 * Hands each value passed to setValue to at most one observer callback; any other callback, from a
 * second observer or a re-subscribing one, gets nothing until the next setValue.
 */
package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleEventLiveData<T> : MutableLiveData<T>() {

    private val consumed = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        hasActiveObservers()
        // Forwards a value only once after each update
        super.observe(owner) { t ->
            if (consumed.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    override fun setValue(value: T) {
        // Raised before dispatch so that the wrapped observer sees it.
        consumed.set(true)
        super.setValue(value)
    }
}
