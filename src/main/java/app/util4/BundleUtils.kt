package app.util4

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

private const val KEY_SUPER_STATE = "KEY_SUPER_STATE"

/**
 * Views save their own fields in a Bundle and keep the parent's state under one key, so
 * onRestoreInstanceState can hand that part back to super.
 */
object BundleUtils {

    @JvmStatic
    fun putSuperState(bundle: Bundle, superState: Parcelable?) {
        bundle.putParcelable(KEY_SUPER_STATE, superState)
    }

    @JvmStatic
    fun addSuperState(bundle: Bundle, superState: Parcelable?) = putSuperState(bundle, superState)

    @JvmStatic
    fun getSuperState(bundle: Bundle): Parcelable? = getParcelable(bundle, KEY_SUPER_STATE, Parcelable::class.java)

    @JvmStatic
    fun restoreSuperState(bundle: Bundle): Parcelable? = getSuperState(bundle)

    @JvmStatic
    fun <T : Parcelable> getParcelable(bundle: Bundle, key: String, clazz: Class<T>): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(key, clazz)
        } else {
            @Suppress("DEPRECATION")
            clazz.cast(bundle.getParcelable(key))
        }

    @JvmStatic
    fun putString(bundle: Bundle, key: String, value: String?) {
        bundle.putString(key, value)
    }

    /** Leaves the key out when the value is null. */
    @JvmStatic
    fun putStringIfNotNull(bundle: Bundle, key: String, value: String?) {
        if (value != null) {
            bundle.putString(key, value)
        }
    }

    @JvmStatic
    fun putOptionalString(bundle: Bundle, key: String, value: String?) = putStringIfNotNull(bundle, key, value)
}

fun Bundle.putSuperState(superState: Parcelable?) = BundleUtils.putSuperState(this, superState)

fun Bundle.getSuperState(): Parcelable? = BundleUtils.getSuperState(this)

@JvmName("getSuperStateOf")
fun getSuperState(bundle: Bundle): Parcelable? = BundleUtils.getSuperState(bundle)

var Bundle.superState: Parcelable?
    @JvmName("superStateOf") get() = BundleUtils.getSuperState(this)
    @JvmName("superStateTo") set(value) = BundleUtils.putSuperState(this, value)

/** Leaves the key out when the value is null. */
fun Bundle.putNullableString(key: String, value: String?) = BundleUtils.putStringIfNotNull(this, key, value)

/** Leaves the key out when the value is null or empty, so an event carries only the texts it has. */
fun Bundle.putStringIfAvailable(key: String, value: String?) {
    if (!value.isNullOrEmpty()) {
        putString(key, value)
    }
}
