/*
 * Works out the 1-based position of a segment's header in the flattened meal list by adding up the
 * rows of each segment before it. An expanded available segment takes 1 + passengers + groups +
 * rows, and a collapsed one takes 3. An unavailable segment takes 1, plus passengers + 1 when
 * expanded. Each segment then adds 1 more. If segmentId is not found, the position after the last
 * segment is returned.
 */
package app.catering

import app.flight.MealSegment
import app.flight.RenvaNexUIModel

object SegmentIndexer {
    fun findSegmentPosition(
        model: RenvaNexUIModel,
        segmentId: String
    ): Int {
        var pos = 1

        for (segment in model.segmentRenvaNexUIModelList) {
            if (segment.segmentId == segmentId) return pos

            val isAvailableByUiModel = segment is MealSegment.AvailableMealSegment

            if (segment is MealSegment.AvailableMealSegment && segment.isExpanded) {
                // For example, 2 passengers, 2 groups and 3 rows add 8, then 1 more, making 9.
                pos += 1 + segment.passengers.size + segment.mealGroupList.size +
                        segment.mealGroupList.sumOf { it.mealRowList.size }
            } else if (isAvailableByUiModel) {
                pos += 3
            } else if (segment is MealSegment.UnavailableMealSegment) {
                val reasonOffset = if (segment.isExpanded) segment.passengers.size + 1 else 0
                pos += 1 + reasonOffset
            } else {
                pos += 1
            }

            pos += 1
        }
        return pos
    }
}
