/*
 * Holds a date as three separate Int parts for storage, with -1 for any part that is absent.
 */
package app.barcode

import app.date.DateWrapper
import app.util4.orDefault

// -1 marks a missing date part.
data class RoomDateWrapper(
    val day: Int = -1,
    val month: Int = -1,
    val year: Int = -1
) {
    /**
     * With a null wrapper the safe calls make every part null, so all three go through
     * orDefault(-1).
     */
    constructor(dateWrapper: DateWrapper?) : this(
        day = dateWrapper?.day.orDefault(-1),
        month = dateWrapper?.month.orDefault(-1),
        year = dateWrapper?.year.orDefault(-1)
    )
}
