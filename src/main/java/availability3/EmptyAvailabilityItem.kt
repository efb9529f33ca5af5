/*
 * Declares an availability item type that carries no data.
 */
package availability3

class EmptyAvailabilityItem : AvailabilityItem
