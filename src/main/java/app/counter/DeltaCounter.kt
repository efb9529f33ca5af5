/*
 * Mutable Int total; add sums signed amounts, wrapping silently on overflow.
 */
package app.counter

data class DeltaCounter(
    var count: Int = 0,
) {
    fun add(amount: Int) {
        count += amount
    }
}
