// Stands in for org.koin.mp.KoinPlatformTools (Koin 3.5) under the name the original build gave it:
// typeNameMap = safeHashMap, nameOf = getClassName.
package app.util

import org.koin.mp.KoinPlatformTools
import kotlin.reflect.KClass

object TypeNameResolver {
    fun typeNameMap(): MutableMap<KClass<*>, String> = KoinPlatformTools.safeHashMap()

    fun nameOf(kClass: KClass<*>): String = KoinPlatformTools.getClassName(kClass)
}
