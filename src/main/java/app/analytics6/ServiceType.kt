package app.analytics6

/**
 * The ancillary service a selection event is about; key is the value sent as its SSR choice.
 */
enum class ServiceType(val key: String) {
    BAGGAGE("baggage"),
    FLEX("flex"),
    IFE("ife"),
    MEAL("meal"),
    SEAT("seat")
}
