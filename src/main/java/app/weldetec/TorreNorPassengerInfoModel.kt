package app.weldetec

import checkin.PassengerSelectionItemModel

/**
 * velriRoItems can be null whatever velriRoEnabled is set to.
 */
data class TorreNorPassengerInfoModel(
    val passengerCountTitle: String,
    val passengerInfoDetails: ArrayList<PassengerInfoDetailItemModel>,
    val velriRoEnabled: Boolean,
    val velriRoItems: List<PassengerSelectionItemModel>?,
)
