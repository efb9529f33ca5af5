/*
 * Three Int-backed directions; the private constructor prevents creating any others.
 */
package app.lazy.snap

@JvmInline
value class FlingDirection private constructor(private val value: Int) {
    companion object {
        val Idle = FlingDirection(0)
        val Forward = FlingDirection(1)
        val Backward = FlingDirection(2)
    }
}
