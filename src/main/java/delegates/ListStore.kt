package delegates

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Holds an ArrayList property; it starts as an empty list and each set replaces the list.
 */
class ListStore<T> : ReadWriteProperty<Any?, ArrayList<T>> {

    private var value: ArrayList<T> = ArrayList()

    override fun getValue(thisRef: Any?, property: KProperty<*>): ArrayList<T> = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: ArrayList<T>) {
        this.value = value
    }
}
