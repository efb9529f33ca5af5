// Stands in for kotlinx.collections.immutable's MutableMapEntry, relocated by the original build as
// collections.immutable.trie.c_2: an entry that hands value changes on to its iterator.
package collections.immutable.trie

class c_2<K, V>(
    private val parentIterator: i_2<K, V>,
    override val key: K,
    value: V
) : MutableMap.MutableEntry<K, V> {

    private var current: V = value

    override val value: V
        get() = current

    override fun setValue(newValue: V): V {
        val previous = current
        current = newValue
        parentIterator.setValue(key, newValue)
        return previous
    }

    override fun hashCode(): Int = key.hashCode() xor current.hashCode()

    override fun equals(other: Any?): Boolean =
        other is Map.Entry<*, *> && other.key == key && other.value == current

    override fun toString(): String = "$key=$current"
}
