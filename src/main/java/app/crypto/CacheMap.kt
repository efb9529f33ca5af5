/*
 * Declares a MultiMap type with non-null keys and values, adding no members of its own.
 */
package app.crypto

interface CacheMap<K : Any, V : Any> : MultiMap<K, V>
