package app.ancillary

/** The flight assistant's expandable modules, in the order the timeline shows them. */
enum class AssistantModule {
    FLIGHT_PREP,
    CHECK_IN,
    BAGGAGE_DROP,
    BOARDING_DETAILS,
    IN_FLIGHT_DETAILS,
    ARRIVAL_INFORMATION
}
