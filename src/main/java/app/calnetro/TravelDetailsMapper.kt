/*
 * Turns a possibly null travel details response plus a surname into the navigation params for the
 * upgrade availability screen. Every field is built null-safely, so a missing response or missing
 * part gives empty strings or empty lists, never null. Both the leg IDs and the selected SSRs walk
 * pnrBundleInfoList and also look at each entry's connected flight. SSRs are limited to seat and
 * catering groups whose payment status is "FR". The mapper holds no state.
 */
package app.calnetro

import com.lorberix.mea.pegasus.api.model.SsrType

import api.dto.Ssr
import api.dto.SsrGroup
import dto.SsrSelectionInfo
import api.dto.ReservationFlight
import api.dto.TravelDetailsResponse

import app.util4.BooleanUtils
import app.bundle.model.PrivoNexAvailabilityNavigationParams as UpgradeAvailabilityParams
import app.model3.PrivoNexFlight
import app.model3.SelectedSsr

class TravelDetailsMapper {

    /**
     * The surname is passed through unchanged, and every other field comes from the response.
     */
    fun buildTravelDetails(travelDetailsResponse: TravelDetailsResponse?, surname: String) = UpgradeAvailabilityParams(
        pnrNo = travelDetailsResponse?.pnrInfo?.pnrNo.orEmpty(),
        surname = surname,
        pnrId = travelDetailsResponse?.pnrInfo?.pnrId.orEmpty(),
        currency = travelDetailsResponse?.pnrInfo?.currency.orEmpty(),
        pnrLegIdList = extractPnrNames(travelDetailsResponse?.pnrBundleInfoList),
        privoNexFlightList = mapSegments(travelDetailsResponse),
        selectedSsrList = mapPnrSsrs(travelDetailsResponse?.pnrBundleInfoList)
    )

    /**
     * Each flight is wrapped one-to-one in a PrivoNexFlight, and a null response or list gives an
     * empty list.
     */
    private fun mapSegments(travelDetailsResponse: TravelDetailsResponse?) = travelDetailsResponse?.privoNexFlightList?.map { PrivoNexFlight(it) }.orEmpty()

    private fun mapSeatAndMealSsrs(ssrGroups: List<SsrGroup>, segmentId: String?) = ssrGroups
        .filter { it.ssrType == SsrType.SEAT || it.ssrType == SsrType.CATERING }
        .flatMap { ssrGroup -> mapFrSsrs(ssrGroup.ssrList, segmentId) }

    /**
     * Each kept Ssr becomes a SelectedSsr tagged with the segmentId of the flight it came from.
     * The last SsrSelectionInfo argument is always null.
     */
    private fun mapFrSsrs(ssrList: List<Ssr>, segmentId: String?) = ssrList.filter { it.ssrPaymentStatus == "FR" }
        .map {
            SelectedSsr(
                SsrSelectionInfo(
                    segmentId,
                    it.passengerId,
                    it.ssrCode,
                    it.selectedSsrCode,
                    null
                )
            )
        }

    /**
     * Example: entries with legs "A" (connected "B", hasConnectedFlight set) and "C" (no connected
     * flight) give ["A", "B", "C"]. Null leg IDs are dropped by listOfNotNull.
     */
    private fun extractPnrNames(pnrBundleInfoList: List<ReservationFlight>?): List<String> {
        if (pnrBundleInfoList == null) {
            return emptyList()
        }

        return pnrBundleInfoList.flatMap {
            listOfNotNull(
                it.pnrLegId,
                if (BooleanUtils.isSet(it.hasConnectedFlight)) {
                    it.connectedFlight?.pnrLegId
                } else {
                    null
                }
            )
        }
    }


    private fun mapPnrSsrs(pnrBundleInfoList: List<ReservationFlight>?): List<SelectedSsr> {
        if (pnrBundleInfoList == null) {
            return emptyList()
        }

        // Unlike extractPnrNames, this does not check hasConnectedFlight. Connected-flight SSRs
        // are taken whenever connectedFlight is non-null.
        return pnrBundleInfoList.flatMap { reservationFlight ->
            val mainSeatAndMealSsrs = reservationFlight.ssrInfo?.ssrGroupList?.let {
                mapSeatAndMealSsrs(
                    ssrGroups = it,
                    segmentId = reservationFlight.segmentId
                )
            }
            val connectedSeatAndMealSsrs = reservationFlight.connectedFlight?.let { connectedFlight ->
                connectedFlight.ssrInfo?.ssrGroupList?.let {
                    mapSeatAndMealSsrs(
                        ssrGroups = it,
                        segmentId = connectedFlight.segmentId
                    )
                }
            }

            // The main flight's SSRs come before the connected flight's. A side with no SSR group
            // list is dropped instead of adding nulls.
            listOfNotNull(mainSeatAndMealSsrs, connectedSeatAndMealSsrs).flatten()
        }
    }
}
