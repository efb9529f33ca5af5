/*
 * Builds an Android Bundle from key-value pairs and picks the typed put method from each value's
 * runtime type. The branches are tried in order, so narrower types must come before broader ones:
 * arrays come before Serializable, and String arrays before CharSequence arrays. A value or array
 * element type with no match throws IllegalArgumentException naming the type and the key.
 */
package outcome

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF

import java.io.Serializable

/**
 * The bundle is sized to the pair count, and a repeated key overwrites the earlier value.
 */
fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = Bundle(pairs.size).apply {
    for (pair in pairs) {
        val key = pair.first
        when (val value = pair.second) {
            // A null value of any type is stored through putString, so the key exists and reads
            // back as null.
            null -> putString(key, null)

            // Scalars
            is Boolean -> putBoolean(key, value)
            is Byte -> putByte(key, value)
            is Char -> putChar(key, value)
            is Double -> putDouble(key, value)
            is Float -> putFloat(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Short -> putShort(key, value)

            // References
            is Bundle -> putBundle(key, value)
            is CharSequence -> putCharSequence(key, value)
            is Parcelable -> putParcelable(key, value)

            // Scalar arrays
            is BooleanArray -> putBooleanArray(key, value)
            is ByteArray -> putByteArray(key, value)
            is CharArray -> putCharArray(key, value)
            is DoubleArray -> putDoubleArray(key, value)
            is FloatArray -> putFloatArray(key, value)
            is IntArray -> putIntArray(key, value)
            is LongArray -> putLongArray(key, value)
            is ShortArray -> putShortArray(key, value)

            // Reference arrays
            is Array<*> -> {
                // The check uses the array's runtime element class, not its contents, so an
                // Array<Any> holding only strings has element type Object and reaches the error
                // branch.
                val componentType = value::class.java.componentType!!
                @Suppress("UNCHECKED_CAST") // Checked by reflection.
                when {
                    Parcelable::class.java.isAssignableFrom(componentType) -> {
                        putParcelableArray(key, value as Array<Parcelable>)
                    }
                    // String is tested before CharSequence because String arrays would also pass
                    // the CharSequence check.
                    String::class.java.isAssignableFrom(componentType) -> {
                        putStringArray(key, value as Array<String>)
                    }
                    CharSequence::class.java.isAssignableFrom(componentType) -> {
                        putCharSequenceArray(key, value as Array<CharSequence>)
                    }
                    Serializable::class.java.isAssignableFrom(componentType) -> {
                        // An array whose element type is Serializable is stored whole as one
                        // serializable value.
                        putSerializable(key, value)
                    }
                    else -> {
                        val valueType = componentType.canonicalName
                        throw IllegalArgumentException(
                            "Illegal value array type $valueType for key \"$key\"",
                        )
                    }
                }
            }

            // Last resort. Also we must check this after Array<*> as all arrays are serializable.
            is Serializable -> putSerializable(key, value)

            // Other supported types.
            is IBinder -> putBinder(key, value)
            is Size -> BundleSizeHelper.putSize(this, key, value)
            is SizeF -> BundleSizeHelper.putSizeF(this, key, value)

            else -> {
                // canonicalName is null for anonymous and local classes, so the message then shows
                // null.
                val valueType = value.javaClass.canonicalName
                throw IllegalArgumentException(
                    "Illegal value type $valueType for key \"$key\"",
                )
            }
        }
    }
}
