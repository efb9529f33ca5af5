package delegates

import java.util.LinkedList
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Holds a LinkedList property; it starts as an empty list and each set replaces the list.
 */
class ValueStore<T> : ReadWriteProperty<Any?, LinkedList<T>> {

    private var value: LinkedList<T> = LinkedList()

    override fun getValue(thisRef: Any?, property: KProperty<*>): LinkedList<T> = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: LinkedList<T>) {
        this.value = value
    }
}
