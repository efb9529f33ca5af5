package app.meltedex

/**
 * Which seat refund screen opens: the seat choice, the refund summary, the summary of a seat
 * reissue, or the notice that some seats can't be refunded.
 */
enum class MelteDexRefundModalType {
    DETAIL,
    SUMMARY,
    REISSUE_SUMMARY,
    SEAT_UNAVAILABLE
}
