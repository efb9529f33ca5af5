/*
 * Callback for a segment being selected or deselected; the id may be null.
 */
package app.booking.prm

interface SegmentSelectionListener {
    fun onSegmentSelectionChanged(segmentId: String?, selected: Boolean)
}
