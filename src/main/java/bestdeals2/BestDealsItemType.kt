package bestdeals2

/**
 * The rows of the best-deals list: a deal, or the trip-finder entry.
 */
enum class BestDealsItemType {
    BEST_DEAL,
    TRIP_FINDER,
}
