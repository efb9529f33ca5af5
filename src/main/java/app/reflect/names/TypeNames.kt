package app.reflect.names

import app.util.TypeNameResolver
import kotlin.reflect.KClass

val nameCache = TypeNameResolver.typeNameMap()

/**
 * A cache miss resolves the name once and stores it, so later hits skip TypeNameResolver.
 */
fun KClass<*>.cachedName(): String = nameCache[this] ?: computeName()

// Resolves the name and stores it in the cache for later lookups.
fun KClass<*>.computeName(): String = TypeNameResolver.nameOf(this).also { nameCache[this] = it }
