package ui.mytrips

import android.os.Parcelable
import app.model3.PgsFlight
import app.model3.PgsPnrInfo
import app.obtemex.ObteMexFlightItemUiModel
import app.pnr.MemberReservation
import kotlinx.parcelize.Parcelize

/**
 * What the my trips screen lists: the trip cards, and where they came from (one reservation's
 * flights and PNR, or the member's reservations).
 */
@Parcelize
data class TripsUiModel(
    val flights: List<PgsFlight>? = null,
    val pnrInfo: PgsPnrInfo? = null,
    val tripItems: List<ObteMexFlightItemUiModel> = emptyList(),
    val memberReservation: MemberReservation? = null
) : Parcelable
