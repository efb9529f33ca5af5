/*
 * Scroll target: the top or a segment id, with a delay defaulting to zero.
 */
package app.flight

interface AutoScrollData {

    val scrollDelay: Long
        get() = 0L

    data object Top : AutoScrollData

    data class Segment(
        override val scrollDelay: Long = 0L,
        val segmentId: String
    ) : AutoScrollData

}
