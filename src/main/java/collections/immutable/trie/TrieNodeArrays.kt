/*
 * Builds new arrays from a trie node's buffer, where key/value pairs sit in adjacent slots ahead
 * of the child nodes. Each function returns a new array and never writes into its input; the
 * with-prefixed functions only forward to the edit functions below.
 */
package collections.immutable.trie

internal fun withEntryInserted(array: Array<Any?>, index: Int, key: Any?, value: Any?): Array<Any?> =
    insertEntry(array, index, key, value)

internal fun withEntryRemoved(array: Array<Any?>, index: Int): Array<Any?> =
    removeEntry(array, index)

internal fun withNodeRemoved(array: Array<Any?>, index: Int): Array<Any?> =
    removeNode(array, index)

internal fun withEntryReplacedByNode(array: Array<Any?>, keyIndex: Int, nodeIndex: Int, newNode: TrieNode<*, *>): Array<Any?> =
    replaceEntryWithNode(array, keyIndex, nodeIndex, newNode)

internal fun withEntryAdded(array: Array<Any?>, nodeIndex: Int, keyIndex: Int, key: Any?, value: Any?): Array<Any?> =
    insertEntryBefore(array, nodeIndex, keyIndex, key, value)

// Five-bit slice of the hash starting at the given offset.
internal fun hashFragment(hash: Int, offset: Int): Int =
    hash shr offset and 0x1f

/**
 * The two-slot gap at keyIndex receives the pair; keyIndex may equal array.size, which appends the
 * pair at the end.
 */
internal fun <K, V> insertEntry(array: Array<Any?>, keyIndex: Int, key: K, value: V): Array<Any?> =
    arrayOfNulls<Any>(array.size + 2).also { new ->
        array.copyInto(new, 0, 0, keyIndex)
        array.copyInto(new, keyIndex + 2, keyIndex, array.size)
        new[keyIndex] = key
        new[keyIndex + 1] = value
    }

internal fun removeEntry(array: Array<Any?>, keyIndex: Int): Array<Any?> =
    arrayOfNulls<Any>(array.size - 2).also { new ->
        array.copyInto(new, 0, 0, keyIndex)
        array.copyInto(new, keyIndex, keyIndex + 2, array.size)
    }

internal fun removeNode(array: Array<Any?>, nodeIndex: Int): Array<Any?> =
    arrayOfNulls<Any>(array.size - 1).also { new ->
        array.copyInto(new, 0, 0, nodeIndex)
        array.copyInto(new, nodeIndex, nodeIndex + 1, array.size)
    }

/**
 * Drops the pair at keyIndex and puts newNode where the node area begins once everything after the
 * pair has moved back by two. For [k0, v0, k1, v1, N] with keyIndex 0 and nodeIndex 4 the result
 * is [k1, v1, newNode, N].
 */
internal fun replaceEntryWithNode(
    array: Array<Any?>, keyIndex: Int, nodeIndex: Int, newNode: TrieNode<*, *>
): Array<Any?> =
    arrayOfNulls<Any>(array.size - 1).also { new ->
        array.copyInto(new, 0, 0, keyIndex)
        array.copyInto(new, keyIndex, keyIndex + 2, nodeIndex)
        new[nodeIndex - 2] = newNode
        array.copyInto(new, nodeIndex - 1, nodeIndex, array.size)
    }

/**
 * Adds the pair at keyIndex and drops the node at nodeIndex, so the array grows by one. Nodes
 * after nodeIndex are shifted first because moving the entries up by two overwrites slot nodeIndex
 * + 1. For example, [k0, v0, N0, N1] with keyIndex and nodeIndex both 2 gives [k0, v0, k, v, N1].
 */
internal fun <K, V> insertEntryBefore(
    array: Array<Any?>, nodeIndex: Int, keyIndex: Int, key: K, value: V
): Array<Any?> =
    array.copyOf(array.size + 1).also { new ->
        new.copyInto(new, nodeIndex + 2, nodeIndex + 1, array.size)
        new.copyInto(new, keyIndex + 2, keyIndex, nodeIndex)
        new[keyIndex] = key
        new[keyIndex + 1] = value
    }
