package app.reflect.names

import org.koin.mp.KoinPlatformTools
import kotlin.reflect.KClass

val nameCache = KoinPlatformTools.safeHashMap<KClass<*>, String>()

/**
 * A cache miss resolves the name once and stores it, so later hits skip KoinPlatformTools.getClassName.
 */
fun KClass<*>.cachedName(): String = nameCache[this] ?: computeName()

// Resolves the name and stores it in the cache for later lookups.
fun KClass<*>.computeName(): String = KoinPlatformTools.getClassName(this).also { nameCache[this] = it }
