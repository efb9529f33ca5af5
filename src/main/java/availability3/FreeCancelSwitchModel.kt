package availability3

/**
 * The free-cancel row of the availability list: the point switch with the message shown beside it.
 */
data class FreeCancelSwitchModel(val message: String? = null) : AvailabilityItem
