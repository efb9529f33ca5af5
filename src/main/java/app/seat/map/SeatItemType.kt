package app.seat.map

/**
 * The kinds of rows on the seat map. The adapter's view type is the constant's ordinal, and
 * fromViewType turns it back.
 */
enum class SeatItemType {
    HEADER,
    SEAT_ROW,
    EXIT_ROW,
    CATEGORY_INFO_ROW,
    ERROR_VIEW,
    ASSIGNED_INFO,
    ASSIGNED_PASSENGER_SEAT,
    AUTOMATED_CHECKIN_INFO,
    EMPTY_ROW;

    fun getViewType(): Int = ordinal

    companion object {
        /** Throws for a view type no constant has. */
        fun fromViewType(viewType: Int): SeatItemType = entries[viewType]
    }
}
