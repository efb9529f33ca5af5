package torrenor

/**
 * How far a reservation's services are restricted: not at all, from the travel services, or from
 * the secured services (the stricter case, which also hides open-flight and mandatory SSR steps).
 */
enum class PnrRestrictedState {
    NOT_RESTRICTED,
    RESTRICTED_FROM_TRAVEL_SERVICE,
    RESTRICTED_FROM_SECURED_SERVICE
}
