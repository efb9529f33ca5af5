package app.crypto

import kotlin.reflect.KType

/** A datum the collectors provide, by its key and the type of its value. */
data class DataIdentifier<T>(val registryStringKey: String, val valueDataType: KType) {
    fun key(): String = registryStringKey
}
