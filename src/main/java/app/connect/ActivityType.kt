package app.connect

/**
 * The baggage screen under the name its flow reports it by to AppConnect's screen tracking: from
 * the main menu's SSRs, from check-in, or from booking.
 */
enum class ActivityType {
    SSRBaggageActivity,
    CheckinBaggageActivity,
    BookingBaggageActivity,
}
