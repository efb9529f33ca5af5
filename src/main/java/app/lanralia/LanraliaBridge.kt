/*
 * Defines how a flow is launched from an Android Context and how its attribute map is built from
 * member and trip data.
 */
package app.lanralia

import android.content.Context
import app.checkin.CheckinInfo
import app.model3.MemberCardDetail
import app.model3.PgsMember
import app.reservation.ReservationInfo

interface LanraliaBridge {
    fun launch(context: Context, flow: LanraliaEntryPoint)

    /**
     * Member and card details may be null, but reservation and check-in data are required.
     */
    fun buildAttributes(
        flow: LanraliaEntryPoint,
        member: PgsMember?,
        memberCardDetails: MemberCardDetail?,
        reservationInfo: ReservationInfo,
        ffRedemption: Boolean,
        checkinInfo: CheckinInfo
    ): HashMap<String, String>
}
