/*
 * Wraps each observer registered through observe so that it receives a value only if that value
 * was set after the observer was added, and then only once. setValue marks every wrapper pending
 * before dispatching. A wrapper forwards a value only while it is pending and clears the flag when
 * it does. removeObserver searches the set of wrappers to unregister by the caller's original
 * observer.
 */
package app.events

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Lets an Observer receive only a single event
 */
class SingleEventLiveData<T> : MutableLiveData<T>() {
    private val observers = androidx.collection.ArraySet<PendingObserver<in T>>()

    class PendingObserver<T>(val observer: Observer<T>) : Observer<T> {
        private var pending = false

        fun markPending() {
            pending = true
        }

        // A new wrapper starts out not pending, so this also blocks the current value that
        // LiveData hands to a newly active observer.
        override fun onChanged(t: T) {
            if (pending) {
                pending = false
                observer.onChanged(t)
            }
        }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val pendingObserver = PendingObserver(observer)
        observers.add(pendingObserver)
        super.observe(owner, pendingObserver)
    }

    override fun removeObserver(observer: Observer<in T>) {
        if (!observers.remove(observer)) {
            val iterator = observers.iterator()
            while (iterator.hasNext()) {
                val wrapper = iterator.next()
                if (wrapper.observer == observer) {
                    iterator.remove()
                    super.removeObserver(wrapper)
                    break
                }
            }
        }
        super.removeObserver(observer)
    }

    override fun setValue(value: T) {
        for (observer in observers) {
            observer.markPending()
        }
        super.setValue(value)
    }
}
