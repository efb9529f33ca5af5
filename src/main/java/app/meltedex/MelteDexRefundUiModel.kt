package app.meltedex

import android.os.Parcelable
import app.model3.PgsReservationDetails
import app.model3.SeatReissue
import kotlinx.parcelize.Parcelize

/**
 * What a seat refund screen opens with: the flight segment, the screen type, the passengers whose
 * seats it handles, the seats being reissued and, when the caller has them, the reservation's
 * details.
 */
@Parcelize
data class MelteDexRefundUiModel(
    val flightSegmentId: String?,
    val modalType: MelteDexRefundModalType,
    val passengerIds: ArrayList<String>? = null,
    val seatReissueList: List<SeatReissue>? = null,
    val reservationInfo: PgsReservationDetails? = null
) : Parcelable
