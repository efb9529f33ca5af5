/*
 * Provides an abstract store for boarding records keyed by PNR and segment, leaving persistence
 * and observation to subclasses and adding passenger-consumption logic on top.
 * consumeSegmentMapFor first scans all stored records for any requested passenger under the given
 * PNR, and only then calls consumePassengers once per segment key. consumePassengers works on one
 * snapshot of a segment's records and writes changes back through saveBarcode or updateBarcode.
 */
package app.barcode

import app.util4.CollectionUtils.isNotNullOrEmpty
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

abstract class BarcodeRepository {

    abstract fun observeEnabled(): Flow<Boolean>

    abstract suspend fun saveBarcode(zenvaLor: ZenvaLor)
    abstract suspend fun updateBarcode(roomZenvaLor: ZenvaLor)

    abstract fun observeAllBarcodes(): Flow<List<ZenvaLor>>

    abstract fun observeBarcodes(pnrNo: String, segmentId: String): Flow<List<ZenvaLor>>
    abstract fun observeBarcode(pnrNo: String, segmentId: String): Flow<ZenvaLor?>
    abstract suspend fun clearBarcodes()

    abstract suspend fun countPassengers(pnrNo: String, segmentId: String): Int
    abstract suspend fun countForSegments(pnrNo: String, segmentIdList: List<String>): Int

    open suspend fun consumePassengers(pnrNo: String, segmentId: String, passengerIdList: List<String>): Boolean {
        var consumed = false
        // first() takes only the current emission, so the loop works on a fixed snapshot, and each
        // record that changes sets consumed.
        observeBarcodes(pnrNo, segmentId).first().forEach { barcode ->
            val remaining = barcode.checkinPassengerList.filter {
                passengerIdList.contains(it.passengerId).not()
            }
            if (remaining.isEmpty()) {
                // Tüm yolcular tüketildi
                saveBarcode(barcode)
                consumed = true  }
            else if (remaining.size != barcode.checkinPassengerList.size) {
                // Tüketilen yolcuları listeden çıkar
                updateBarcode(barcode.copy(checkinPassengerList = remaining, updatedDateTime = LocalDateTime.now().toString()))
                consumed = true
            }
        }
        return consumed
    }

    open suspend fun consumeSegmentMapFor(segmentToPassengerIdsMap: Map<String, Set<String>?>, pnrNo: String): Boolean {
        // Önce hiç eşleşme var mı bak
        val anyMatched: Boolean = observeAllBarcodes()
            .first()
            .any { bc ->
                if (bc.pnrNo != pnrNo)
                    false
                else {
                    val passengerIdSetInBarcode = bc.checkinPassengerList.map { i -> i.passengerId }.toSet()
                    // A record matches only if its segment is a map key and the ids overlap, e.g.
                    // requested {A,B} against stored {B,C} gives {B}.
                    val requestedPax = segmentToPassengerIdsMap[bc.segmentId]
                    isNotNullOrEmpty(requestedPax?.intersect(passengerIdSetInBarcode))
                }
            }

        if (!anyMatched) {
            return false
        }

        var touched = false
        segmentToPassengerIdsMap.keys.forEach { segId ->
            val ids = segmentToPassengerIdsMap[segId]?.toList() ?: emptyList()
            // A null set becomes an empty list, which removes nobody and so yields false for that
            // segment.
            val ok = consumePassengers(pnrNo, segId, ids)
            if (ok) {
                touched = true
            }
        }
        return touched
    }
}
