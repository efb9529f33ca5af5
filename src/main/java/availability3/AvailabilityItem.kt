package availability3

/**
 * A row of the availability list: flights, their headers and legends, and the summary rows.
 */
interface AvailabilityItem
