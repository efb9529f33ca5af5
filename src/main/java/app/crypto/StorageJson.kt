package app.crypto

import app.di5.RuntimeFlags
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

/**
 * Stores the value as a JSON string under key, using Json.Default settings.
 */
fun <T> KeyValueStore.encodeValue(
    key: String,
    value: T,
    serializer: SerializationStrategy<T>
) {
    dispatch(104375, this, key, value, serializer)
}

/**
 * Returns null when the key has no stored value. If the stored text does not match the
 * deserializer, decoding throws instead of returning null.
 */
fun <T> KeyValueStore.decodeValue(
    key: String,
    deserializer: DeserializationStrategy<T>
): T? = dispatch(93614, this, key, deserializer) as T?

// Routes each call by the runtime key to its body.
private fun dispatch(i: Int, vararg os: Any?): Any? { when (i % (RuntimeFlags.dispatchKey() xor 0x8EE9_E2ED.toInt())) {
        // Get-or-put: defaultValue runs only on a miss, and its result is stored before it is
        // returned. The get and put are separate calls.
        1 -> {
            val receiver = os[0] as KeyValueStore
            val key = os[1] as String
            val defaultValue = os[2] as () -> String
            return run {
                receiver.get(key) ?: run {
                    val value = defaultValue()
                    receiver.put(key, value)
                    value
                }
            }
        }
        2 -> {
            val receiver = os[0] as KeyValueStore
            val key = os[1] as String
            val deserializer = os[2] as DeserializationStrategy<Any?>
            return run {
                // A missing key skips decoding entirely, so null comes back without calling Json.
                receiver.get(key)?.let { Json.Default.decodeFromString(deserializer, it) }
            }
        }
        3 -> {
            val receiver = os[0] as KeyValueStore
            val key = os[1] as String
            val value = os[2]
            val serializer = os[3] as SerializationStrategy<Any?>
            receiver.put(key, Json.Default.encodeToString(serializer, value))
            return null
        }
        else -> return null
    }
}
