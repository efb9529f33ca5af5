/*
 * Keeps a cursor over one trie node buffer whose first dataSize slots hold key/value pairs and
 * whose remaining slots hold child nodes. Callers step through entries with skipEntry and then
 * through nodes with skipNode, both advancing the same index.
 */
package collections.immutable.trie

internal abstract class TrieNodeBaseIterator<K, V, out T>(
) : Iterator<T> {

    // Key/value pairs occupy buffer[0 until end]; child nodes follow them.
    var buffer: Array<Any?> = TrieNode.e.a().p()
        private set
    var index = 0
    private var end = 0

    val currentKey: K
        @Suppress("UNCHECKED_CAST")
        get() {
            v0.a_2.a(hasRemainingEntries())
            return buffer[index] as K
        }

    val currentNode: TrieNode<K, V>
        @Suppress("UNCHECKED_CAST")
        get() {
            v0.a_2.a(hasNextNode())
            return buffer[index] as TrieNode<K, V>
        }

    fun hasRemainingEntries(): Boolean = index < end

    fun hasNextNode(): Boolean {
        v0.a_2.a(index >= end)
        // Node slots follow the entries, so any index from end up to buffer.size points at a child
        // node.
        return index < buffer.size
    }

    /**
     * Counts only entries; child nodes are never reported here.
     */
    override fun hasNext(): Boolean = hasRemainingEntries()

    fun skipEntry() {
        v0.a_2.a(hasRemainingEntries())
        index += 2
    }

    fun skipNode() {
        v0.a_2.a(hasNextNode())
        index += 1
    }

    fun reset(buffer: Array<Any?>, dataSize: Int) {
        initialize(buffer, dataSize, 0)
    }

    /**
     * Unlike reset, which starts at slot 0, this lets a caller resume partway through a buffer.
     */
    fun initialize(buffer: Array<Any?>, dataSize: Int, index: Int) {
        this.buffer = buffer
        this.end = dataSize
        this.index = index
    }
}
