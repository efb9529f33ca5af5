/*
 * Acts as a read-write property delegate that runs the initializer on the first read and caches
 * the result. A write made before any read replaces the value, so the initializer never runs.
 */
package delegates

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LazyProperty<R, T>(private val initializer: () -> T) : ReadWriteProperty<R, T> {

    // Marks that the initializer has not produced a value yet.
    private object UninitializedValue

    private var value: Any? = UninitializedValue

    override fun getValue(thisRef: R, property: KProperty<*>): T {
        // Comparing against the private sentinel lets a null result count as initialized, so the
        // initializer runs at most once.
        if (value == UninitializedValue) {
            value = initializer()
        }

        return value as T
    }

    override fun setValue(thisRef: R, property: KProperty<*>, value: T) {
        this.value = value
    }
}
