package app.meltedex

import app.model3.PassengerRefundUnavailable

/**
 * The seats that can't be refunded, one row per passenger, with the reason.
 */
class MelteDexNonRefundableSeatsAreaUiModel(
    val nonRefundableList: List<PassengerRefundUnavailable>
) : BaseUiModel(7)
