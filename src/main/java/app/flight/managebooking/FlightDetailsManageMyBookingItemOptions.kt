package app.flight.managebooking

/**
 * @property actionIcon is a resource id (R.drawable.<icon name>)
 */
data class FlightDetailsManageMyBookingItemOptions(
    val actionIcon: Int,
    val actionText: String,
    val isEnabled: Boolean = false,
    val isVisible: Boolean = true,
    val itemType: ManageBookingAction,
    val onClickAction: (Boolean) -> Unit,

    )
