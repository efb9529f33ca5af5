package availability3

/**
 * Which legs of the booking carry the flex option: none, the departure leg, the return leg, or
 * every leg.
 */
enum class FlexStatus {
    FLEX_NOT_ADDED,
    FLEX_ADDED_TO_DEPARTURE,
    FLEX_ADDED_TO_RETURN,
    FLEX_ADDED_TO_ALL
}
