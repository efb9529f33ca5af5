package app.util4

/**
 * Null-safe reads of the Boolean? flags the API models carry: a null flag counts as not set, unless
 * a member names another default (orTrue, isNotFalse, orDefault).
 */
fun Boolean?.isTrue(): Boolean = this == true

fun Boolean?.orFalse(): Boolean = this ?: false

fun Boolean?.orTrue(): Boolean = this ?: true

fun Boolean?.asBoolean(): Boolean = this == true

fun allTrue(vararg values: Boolean?): Boolean = values.all { it == true }

object BooleanUtils {

    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    @JvmStatic
    fun orFalse(value: Boolean?): Boolean = value ?: false

    @JvmStatic
    fun orTrue(value: Boolean?): Boolean = value ?: true

    @JvmStatic
    fun orDefault(value: Boolean?, default: Boolean): Boolean = value ?: default

    /** Same as isTrue: only an explicit true counts as set. */
    @JvmStatic
    fun isSet(value: Boolean?): Boolean = value == true

    @JvmStatic
    fun isTruthy(value: Boolean?): Boolean = value == true

    /** Null counts as not false. */
    @JvmStatic
    fun isNotFalse(value: Boolean?): Boolean = value != false

    @JvmStatic
    fun isNotNull(value: Boolean?): Boolean = value != null

    /** Null reads as false. */
    @JvmStatic
    fun toBoolean(value: Boolean?): Boolean = value ?: false

    @JvmStatic
    fun parseBoolean(value: Boolean?): Boolean = value ?: false

    @JvmStatic
    fun parseFlag(value: Boolean?): Boolean = value ?: false

    /** Keeps null as null (unset), so the model can tell an absent flag from false. */
    @JvmStatic
    fun normalize(value: Boolean?): Boolean? = value

    @JvmStatic
    fun allTrue(vararg values: Boolean?): Boolean = values.all { it == true }

    @JvmStatic
    fun and(vararg values: Boolean?): Boolean = values.all { it == true }

    @JvmStatic
    fun anyTrue(vararg values: Boolean?): Boolean = values.any { it == true }

    @JvmStatic
    fun anyOf(vararg values: Boolean?): Boolean = values.any { it == true }
}
