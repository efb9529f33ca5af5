/*
 * Configures the share SDK for a booking or check-in entry point and builds a flat string map of
 * member and flight attributes to send with it. launch looks up the app id and access key for the
 * flow, then registers the built manager with LanraliaSdk.setup. buildAttributes sends the booking
 * flow to bookingParams and every other flow to checkinParams, then flattens the resulting
 * LanraliaAttributesModel with toMap. The helper functions join per-segment values such as
 * bundles, SSR types, seats, meals and flight numbers with " - ", dropping empty pieces so no
 * stray separators appear.
 */
package app.lanralia

import android.content.Context
import app.checkin.CheckinInfo
import app.localization.LocalizationHelper
import app.localization.LocalizedStrings
import app.model3.CheckinData
import app.model3.MemberCardDetail
import app.model3.PgsFlight
import app.model3.PgsMember
import app.model3.SsrGroup
import app.model3.TranslatableString
import app.model3.toSsrType
import app.reservation.ReservationInfo
import app.share.LanraliaSdk
import app.share.LanraliaSdkManager
import app.util4.BooleanUtils
import app.util4.DateFormatter
import app.util4.capitalizeWords
import com.lorberix.mea.pegasus.MainSecrets
import com.lorberix.mea.pegasus.api.model.SsrType

class FlightShareHandler : LanraliaBridge {
    override fun launch(context: Context, flow: LanraliaEntryPoint) {
        // The manager has to be fully built before LanraliaSdk.setup receives it. The app id and
        // access key both come from the same flow, so the two when branches must stay paired.
        val sdkManager = LanraliaSdkManager.Builder(context)
            .withAppId(resolveFlowTitle(flow))
            .withAccessKey(resolveFlowKey(flow))
            .withApiUrl(MainSecrets().apiUrl)
            .withFeedbackUrl(MainSecrets().feedbackUrl)
            .build()
        LanraliaSdk.setup(sdkManager)
    }

    override fun buildAttributes(
        flow: LanraliaEntryPoint,
        member: PgsMember?,
        memberCardDetails: MemberCardDetail?,
        reservationInfo: ReservationInfo,
        ffRedemption: Boolean,
        checkinInfo: CheckinInfo
    ): HashMap<String, String> {
        // Only BOOKING is tested for here, so any other entry point, today only CHECKIN, falls
        // through to checkinParams.
        val model =
            if (flow == LanraliaEntryPoint.BOOKING) bookingParams(
                member,
                memberCardDetails,
                reservationInfo,
                ffRedemption
            )
            else checkinParams(member, memberCardDetails, checkinInfo, ffRedemption)
        return model.toMap()
    }

    /**
     * The when has no else branch, so adding a LanraliaEntryPoint value breaks compilation until a
     * branch is added here and in resolveFlowTitle.
     */
    fun resolveFlowKey(flow: LanraliaEntryPoint): String {
        return when (flow) {
            LanraliaEntryPoint.BOOKING -> MainSecrets().bookingAccessKey
            LanraliaEntryPoint.CHECKIN -> MainSecrets().checkinAccessKey
        }
    }

    /**
     * Returns the app id that launch passes to withAppId. It must name the same flow as the key
     * that resolveFlowKey returns.
     */
    fun resolveFlowTitle(flow: LanraliaEntryPoint): String {
        return when (flow) {
            LanraliaEntryPoint.BOOKING -> MainSecrets().bookingAppId
            LanraliaEntryPoint.CHECKIN -> MainSecrets().checkinAppId
        }
    }

    fun bookingParams(
        member: PgsMember?,
        memberCardDetails: MemberCardDetail?,
        reservationInfo: ReservationInfo,
        ffRedemption: Boolean
    ): LanraliaAttributesModel {
        // Either segment may be null, for example when a one-way reservation has no returnFlight.
        // Each use is null-safe, so a missing segment just leaves its fields null or out of the
        // joined strings. The city fields come only from the departure segment. When the member or
        // its sex is null, gender is read from the first passenger, so the passenger list must not
        // be empty.
        val depFlight = reservationInfo.departureFlight
        val retFlight = reservationInfo.returnFlight
        return LanraliaAttributesModel(
            bundleName = bundleLabel(depFlight?.bundleName, retFlight?.bundleName),
            channel = "ANDROID",
            ssrCode = joinSegmentSsrTypes(depFlight, retFlight),
            language = LocalizationHelper.instance.currentLanguageTag.capitalizeWords(),
            totalPoints = memberCardDetails?.totalPoints?.toString(),
            name = member?.getFullName(),
            gender = member?.sex?.value ?: reservationInfo.passengers.first().gender.value,
            ffRedemption = ffRedemption.toString().capitalizeWords(),
            depCityName = depFlight?.departureLocation?.cityName,
            arrCityName = depFlight?.arrivalLocation?.cityName,
            flightNo = joinFlightNos(depFlight?.fullFlightNumber, retFlight?.fullFlightNumber),
            domestic = BooleanUtils.isTrue(depFlight?.domestic).toString().capitalizeWords(),
            departureDateTime = depFlight?.departureDateTime?.let { DateFormatter.format(it) },
            hasConnectedFlight = BooleanUtils.isTrue(depFlight?.hasConnectedFlight).toString().capitalizeWords(),
            oneWay = (!reservationInfo.hasReturnSegments()).toString().capitalizeWords(),
            seat = joinSeatNames(depFlight, retFlight),
            meal = joinCateringItems(depFlight, retFlight),
            arrivalDateTime = depFlight?.arrivalDateTime?.let { DateFormatter.format(it) },
            returnDepDateTime = retFlight?.departureDateTime?.let { DateFormatter.format(it) },
            returnArrDateTime = retFlight?.arrivalDateTime?.let { DateFormatter.format(it) }
        )
    }

    fun checkinParams(
        member: PgsMember?,
        memberCardDetails: MemberCardDetail?,
        checkinInfo: CheckinInfo,
        ffRedemption: Boolean
    ): LanraliaAttributesModel {
        val booking = checkinInfo.flight
        // Only the first passenger's check-in data is used. Any parameter left out of this call,
        // such as oneWay, meal and the return times, keeps the model's default value.
        val checkinData = checkinInfo.passengers.first().checkinData
        return LanraliaAttributesModel(
            bundleName = bundleOrEco(booking?.bundleName),
            channel = "ANDROID",
            ssrCode = joinSeatList(checkinData),
            language = LocalizationHelper.instance.currentLanguageTag.capitalizeWords(),
            totalPoints = memberCardDetails?.totalPoints?.toString(),
            name = member?.getFullName(),
            gender = member?.sex?.value ?: checkinInfo.passengers.first().gender.value,
            ffRedemption = ffRedemption.toString().capitalizeWords(),
            depCityName = booking?.departureLocation?.cityName,
            arrCityName = booking?.arrivalLocation?.cityName,
            flightNo = booking?.fullFlightNumber,
            domestic = BooleanUtils.isTrue(booking?.domestic).toString().capitalizeWords(),
            departureDateTime = booking?.departureDateTime?.let { DateFormatter.format(it) },
            hasConnectedFlight = BooleanUtils.isTrue(booking?.hasConnectedFlight).toString()
                .capitalizeWords(),
            seat = checkinData?.seat,
            arrivalDateTime = booking?.arrivalDateTime?.let { DateFormatter.format(it) }
        )
    }

    fun bundleLabel(
        depBundleName: TranslatableString?,
        retBundleName: TranslatableString?
    ): String {
        // A missing bundle on either side is shown as "ECO". For example, a departure bundle that
        // localizes to "Light" with no return bundle gives "Light - ECO". The !! is needed because
        // the compiler cannot infer that depBundleName is non-null from the failed first branch,
        // while retBundleName is smart-cast in the next branch.
        return when {
            depBundleName == null && retBundleName == null -> "ECO - ECO"
            retBundleName == null -> "${LocalizedStrings.getString(depBundleName!!)} - ECO"
            depBundleName == null -> "ECO - ${LocalizedStrings.getString(retBundleName)}"
            else -> "${LocalizedStrings.getString(depBundleName)} - ${
                LocalizedStrings.getString(retBundleName)
            }"
        }
    }

    fun bundleOrEco(bundleName: TranslatableString?): String {
        // A null bundle yields "ECO" rather than null, so the attribute always carries some value.
        return bundleName?.let { LocalizedStrings.getString(bundleName) } ?: "ECO"
    }

    fun joinSegmentSsrTypes(depFlight: PgsFlight?, retFlight: PgsFlight?): String {
        // A null segment gives null and is dropped by listOfNotNull. A segment with an empty group
        // list gives "" and is dropped by the filter. If the departure gives "A, B" and the return
        // gives "", the result is "A, B" with no trailing separator.
        return listOfNotNull(segmentSsrTypes(depFlight), segmentSsrTypes(retFlight))
            .filter(String::isNotEmpty)
            .joinToString(" - ")
    }

    fun segmentSsrTypes(flight: PgsFlight?): String? {
        // Types inside one segment are joined with ", ", while joinSegmentSsrTypes puts " - "
        // between segments.
        return flight?.ssrInfo?.ssrGroupList?.map { it.ssrType.toSsrType() }?.joinToString(", ")
    }

    fun joinCateringItems(depFlight: PgsFlight?, retFlight: PgsFlight?): String {
        // The order is departure, return, departure connection, return connection, so a
        // connection's meals come after both main segments.
        return listOfNotNull(
            cateringItems(depFlight),
            cateringItems(retFlight),
            cateringItems(depFlight?.connectedFlight),
            cateringItems(retFlight?.connectedFlight)
        )
            .filter(String::isNotEmpty)
            .joinToString(" - ")
    }

    fun cateringItems(flight: PgsFlight?): String? {
        // Returns null if any link in the chain is null, and "" if groups exist but none are
        // catering. Each meal name is looked up by its ssrName key.
        return flight
            ?.ssrInfo
            ?.ssrGroupList
            ?.filter { group -> group.ssrType.toSsrType() == SsrType.CATERING }
            ?.flatMap(SsrGroup::ssrList)
            ?.joinToString(" - ") { LocalizedStrings.getStringForKey(it.ssrName) }
    }

    fun joinSeatNames(depFlight: PgsFlight?, retFlight: PgsFlight?): String {
        // This uses listOf instead of listOfNotNull because seatNamesOf never returns null; a
        // missing segment shows up as "" and is removed by the filter.
        return listOf(
            seatNamesOf(depFlight),
            seatNamesOf(retFlight),
            seatNamesOf(depFlight?.connectedFlight),
            seatNamesOf(retFlight?.connectedFlight)
        )
            .filter(String::isNotEmpty)
            .joinToString(" - ")
    }

    fun seatNamesOf(flight: PgsFlight?): String {
        // Seat entries with no selectedSsrCode are skipped. Any missing link in the chain, or no
        // matching seats, ends in "".
        return flight?.ssrInfo?.ssrGroupList
            ?.asSequence()
            ?.filter { it.ssrType.toSsrType() == SsrType.SEAT }
            ?.flatMap { it.ssrList.asSequence() }
            ?.mapNotNull { it.selectedSsrCode }
            ?.joinToString(" - ")
            ?: ""
    }

    fun joinSeatList(checkinData: CheckinData?): String? {
        // A null checkinData or a null code list returns null, so the attribute stays unset. An
        // empty list returns "" instead.
        val codes = checkinData?.ssrCodeList ?: return null
        return codes
            .filter(String::isNotEmpty)
            .joinToString(", ")
    }

    fun joinFlightNos(depFlightNo: String?, retFlightNo: String?): String {
        // Missing or blank numbers are dropped. For example, "X1" with a null return gives "X1",
        // and two numbers give "X1 - X2".
        return listOfNotNull(depFlightNo, retFlightNo)
            .filter(String::isNotEmpty)
            .joinToString(" - ")
    }
}
