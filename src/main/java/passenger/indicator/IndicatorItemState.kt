package passenger.indicator

/**
 * The state a passenger's step indicator shows: not started, being filled, or done.
 */
enum class IndicatorItemState {
    INITIAL,
    UNDER_EDIT,
    COMPLETED,
}
