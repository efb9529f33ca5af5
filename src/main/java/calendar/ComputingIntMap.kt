package calendar

/**
 * A [HashMap] that automatically creates and stores values when they are missing for a key.
 * Whenever [get] is called with a key that has no value in the map, the [create] function is called to
 * create the value, which is then stored for that key and returned.
 */
class ComputingIntMap<V>(
    private val create: (Int) -> V
) : HashMap<Int, V>() {
    override fun get(key: Int): V {
        // A key stored with a null value counts as missing, so create runs again and overwrites
        // it.
        return super.get(key) ?: create(key).also { put(key, it) }
    }
}
