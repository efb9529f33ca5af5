package analytics3

/** Repeats the list's elements in order until it holds [times] copies of them. */
fun List<AncillaryProduct>.repeatList(times: Int): List<AncillaryProduct> {
    // Zero and negative counts also return this list itself, not an empty one.
    if (times <= 1) {
        return this
    }

    // For example, [a, b] with times 3 gives [a, b, a, b, a, b].
    return Array(size * times) { this[it % size] }.toList()
}
