package com.lanvotro.instrument.internal

import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Reads private fields and finds hidden methods of library classes the renderer needs to reach.
 */
internal object ReflectionUtils {

    /** Follows the field names from obj one after another and returns the last value. */
    @JvmStatic
    fun get(obj: Any, vararg fieldNames: String): Any? {
        var current: Any? = obj
        for (name in fieldNames) {
            val target = current ?: return null
            current = findField(target.javaClass, name).get(target)
        }
        return current
    }

    /** The first method of clazz (or its superclasses) whose name matches namePattern, or null. */
    @JvmStatic
    fun findMethod(namePattern: String, clazz: Class<*>): Method? {
        val regex = Regex(namePattern)
        var type: Class<*>? = clazz
        while (type != null) {
            type.declaredMethods.firstOrNull { regex.matches(it.name) }?.let {
                it.isAccessible = true
                return it
            }
            type = type.superclass
        }
        return null
    }

    private fun findField(clazz: Class<*>, name: String): Field {
        var type: Class<*>? = clazz
        while (type != null) {
            try {
                return type.getDeclaredField(name).apply { isAccessible = true }
            } catch (e: NoSuchFieldException) {
                type = type.superclass
            }
        }
        throw NoSuchFieldException("${clazz.name}.$name")
    }
}
