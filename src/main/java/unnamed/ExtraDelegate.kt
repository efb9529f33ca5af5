package unnamed

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Reads a screen's launch extra once, on first access, and keeps it: the initializer gets the
 * screen (activity or fragment) and the property.
 */
class ExtraDelegate<in R, T>(private val initializer: (R, KProperty<*>) -> T) : ReadOnlyProperty<R, T> {

    private object Unset

    private var value: Any? = Unset

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: R, property: KProperty<*>): T {
        if (value === Unset) {
            value = initializer(thisRef, property)
        }
        return value as T
    }
}

/**
 * The extra stored under key: a fragment's argument or an activity's intent extra. The first read
 * throws if it is missing or of another type.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T : Parcelable> ExtraDelegate(key: String): ExtraDelegate<Any, T> = ExtraDelegate { thisRef: Any, _: KProperty<*> ->
    val extras: Bundle? = when (thisRef) {
        is Fragment -> thisRef.arguments
        is Activity -> thisRef.intent.extras
        else -> throw IllegalArgumentException("${thisRef.javaClass.name} has no extras")
    }
    extras?.getParcelable<Parcelable>(key) as T
}
