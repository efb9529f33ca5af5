/*
 * Keeps a local store of offline IFE flight entries in step with one PNR. syncFilteredPnr first
 * checks what is stored. If the store is stale, it clears it, fetches the PNR once through the
 * injected use case and inserts one entry for each flattened flight that carries a PDIE code.
 * Every entry copies all of the PNR's passengers, and each passenger gets that flight's code.
 * syncByRequest feeds a TravelDetailsRequest into the same path.
 */
package app.pnr.usecase

import api.dto.FilteredPnrByNoRequest
import api.dto.Passenger
import api.dto.ReservationFlight
import api.dto.SsrGroup
import api.dto.TravelDetailsRequest
import app.base2.ClassNameHolder
import app.common.result.ViewState
import app.reservation.flattenConnections
import app.util4.CollectionUtils
import app.util4.DateFormatter
import app.util4.isBlankOrEmpty
import com.lorberix.mea.pegasus.api.model.FlowTypeEnum
import com.lorberix.mea.pegasus.api.model.SsrType
import ife.data.IfeRepository
import ife.data.RoomIfe
import ife.data.RoomIfePassenger
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first

class IfeOfflineSyncUseCase(
    private val getFilteredPnrSecuredUseCase: PackageOffersUseCase,
    private val offlineIfeDataProvider: IfeRepository,
) : ClassNameHolder() {

    suspend fun syncFilteredPnr(filteredPnrByNoRequest: FilteredPnrByNoRequest) {
        // Suspends until the store emits once and uses only that snapshot of the stored entries.
        val dbFlights = offlineIfeDataProvider.getIfes().first()
        // Stored flights already belong to this PNR and every passenger has an IFE code: nothing to refresh
        if (CollectionUtils.isNotEmpty(dbFlights) && dbFlights.all {
                it.pnrNo == filteredPnrByNoRequest.pnrNo && (it.passengerList.isEmpty() || it.passengerList.all {
                    !it.passengerIfe.isBlankOrEmpty()
                })
            }) {
            return
        } else {
            // The store is cleared before the fetch, so a fetch that never yields Success leaves
            // it empty.
            offlineIfeDataProvider.deleteAll()
        }
        // Loading states are skipped and only the first settled state is used. A result that is
        // not Success inserts nothing.
        getFilteredPnrSecuredUseCase.execute(filteredPnrByNoRequest).filterNot { it.isLoading }.first()
            .let {
                if (it is ViewState.Success) {
                    sendIfeFlights(
                        flattenConnections(it.data.flights.orEmpty()),
                        it.data.passengers,
                        it.data.pnrInfo?.pnrNo
                    )
                }
            }
    }

    private fun ReservationFlight.toIfeFlight(
        passengers: List<Passenger>?,
        ifeCode: String,
        pnrNo: String?,
    ): RoomIfe {
        // The parts are joined without separators: airline "XY", flightNo "100", legId "2" and
        // pnrLegId "5" give "XY10025".
        val flightId = "${this.airline}${this.flightNo}${this.legId}${this.pnrLegId}"
        val departure = this.departureLocation?.portCode ?: ""
        val arrival = this.arrivalLocation?.portCode ?: ""
        // Missing ports, dates, PNR number, names and surnames all become empty strings instead of
        // null.
        val departureDate = this.departureDateTime?.let { DateFormatter.format(it) } ?: ""
        val arrivalDate = this.arrivalDateTime?.let { DateFormatter.format(it) } ?: ""
        val pnrNoData = pnrNo ?: ""
        val passengerList =
            passengers?.map { RoomIfePassenger(it.name ?: "", it.surname ?: "", ifeCode) }
                ?: listOf()
        return RoomIfe(
            flightId,
            departure,
            arrival,
            departureDate,
            arrivalDate,
            pnrNoData,
            passengerList
        )
    }

    /**
     * Searches only the first OTH group and returns the selectedSsrCode of its first PDIE entry.
     * It returns an empty string when any step of the lookup finds nothing.
     */
    private fun List<SsrGroup>?.findPdieText(): String {
        return this?.find { it.ssrType == SsrType.OTH }?.ssrList?.find { it.ssrCode == "PDIE" }?.selectedSsrCode
            ?: ""
    }

    // Stores the flights that carry a PDIE code as offline IFE entries
    private suspend fun sendIfeFlights(
        flights: List<ReservationFlight>,
        passengers: List<Passenger>?,
        pnrNo: String?,
    ) {
        // mapNotNull drops flights whose PDIE lookup is empty, and insertAll is still called when
        // no flights remain.
        offlineIfeDataProvider.insertAll(flights.mapNotNull {
            val ifeCode = it.ssrInfo?.ssrGroupList.findPdieText()
            if (ifeCode.isNotEmpty()) {
                it.toIfeFlight(
                    passengers,
                    ifeCode,
                    pnrNo
                )
            } else null
        })

    }

    /**
     * The filter is always MMB, and pnrNo and surname are copied straight from the travel-details
     * request.
     */
    suspend fun syncByRequest(request: TravelDetailsRequest) {
        syncFilteredPnr(
            FilteredPnrByNoRequest(
                pnrNo = request.pnrNo,
                surname = request.surname,
                filter = FlowTypeEnum.MMB
            )
        )
    }

   }
