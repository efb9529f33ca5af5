/*
 * Declares the barcode storage operations. Lookups and updates are keyed by PNR number and segment
 * id and report through onResult callbacks. scheduleBarcodeStorage returns a Flow, while
 * saveFlight and clear return nothing.
 */
package app.barcode

import api.dto.CheckinFlight
import api.dto.SeatReissue
import kotlinx.coroutines.flow.Flow
import app.model3.FlightSegment

interface ZenvaLorService {
    fun hasStoredBarcodes(onResult: (Boolean) -> Unit)

    fun clear()

    /**
     * The storage duration is given in minutes.
     */
    fun scheduleBarcodeStorage(barcodeStorageDurationMinutes: Int): Flow<Unit>

    fun fetchMobileBarcodes(onResult: (List<FlightSegment>) -> Unit)

    fun fetchSeatSelection(pnrNo: String, segmentId: String, onResult: (FlightSegment?) -> Unit)

    /**
     * Each segment id maps to the set of passenger ids assigned to it.
     */
    fun assignPassengers(
        segmentToPassengerIdsMap: Map<String, Set<String>>,
        pnrNo: String,
        onResult: (Boolean) -> Unit
    )

    fun confirmSegments(segmentIdList: List<String>, pnrNo: String, onResult: (Boolean) -> Unit)

    fun saveFlight(checkinFlight: CheckinFlight)

    fun reissueSeats(
        seatReissueList: List<SeatReissue>,
        pnrNo: String,
        onResult: (Boolean) -> Unit
    )

    /**
     * onResult defaults to a no-op, so callers may ignore the outcome.
     */
    fun deleteZenvaLor(pnrNo: String, segmentId: String, onResult: (Boolean) -> Unit = {})
}
