/*
 * Delegate whose getValue caches the initializer's result, one View or a mutable list of Views,
 * and passes three callbacks per view to f on RxViewBinder.bind(view).observe(); those callbacks
 * shrink or clear the cached value that the next getValue checks.
 */
package app.flow2

import android.view.View
import app.rx.RxViewBinder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Lazily resolves a view (or a list of views) and drops the cached value once the
 * bound view stream emits, fails or completes, so it is resolved again on next access.
 */
class ViewAwaitingProperty<in T, V : Any>(private val initializer: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {
    private object UninitializedMarker
    private var value: Any = UninitializedMarker

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        // An emptied list counts as uninitialized: a list of two views becomes empty after both
        // views' callbacks fire, so the initializer runs again.
        if(value == UninitializedMarker || ((value is List<*>) && (value as List<*>).isEmpty())){
            val tempValue = initializer(thisRef, property)

            value = tempValue
            // Each callback removes only its own view from whatever list value holds when it
            // fires.
            if(tempValue is MutableList<*>){
                (tempValue as MutableList<View>).forEach { view ->
                    RxViewBinder.bind(view).observe().f(
                        {
                            (value as MutableList<View>).remove(view)
                        },
                        {
                            (value as MutableList<View>).remove(view)
                        },
                        {
                            (value as MutableList<View>).remove(view)
                        }
                    )
                }
            }else{
                // A single view resets the whole cache instead, since nothing else would remain.
                RxViewBinder.bind(value as View).observe().f(
                    {
                        value = UninitializedMarker
                    },
                    {
                        value = UninitializedMarker
                    },
                    {
                        value = UninitializedMarker
                    }
                )
            }
        }

        @Suppress("UNCHECKED_CAST")
        return value as V
    }
}
