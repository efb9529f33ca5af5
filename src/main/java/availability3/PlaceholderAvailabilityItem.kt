package availability3

/**
 * Marker item that carries no data, so only its type tells it apart.
 */
class PlaceholderAvailabilityItem : AvailabilityItem
