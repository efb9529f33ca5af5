package datastore

/**
 * Holds a value together with its hash code, so that a later mutation of the value can be detected.
 */
internal class HashedValue<T>(
    val value: T,
    private val expectedHash: Int
) : SpecialServiceRequest<T>() {
    /**
     * Throws IllegalStateException when the hash differs from the captured one. A mutation that
     * keeps the same hashCode goes unnoticed.
     */
    fun verifyImmutable() {
        check(value.hashCode() == expectedHash) { "Data in DataStore was mutated but DataStore is only compatible with Immutable types." }
    }
}
