/*
 * Bridges callback-style callers to the barcode store. Each public call starts a new coroutine on
 * ioDispatcher, runs one read or write against zenvaLorDao, and hands the outcome to its onResult
 * callback on mainDispatcher. Reads go through catchWithLog and take first(). Writes are wrapped
 * in a one-shot flow with retryWithLog and take firstOrNull(), so a write that emits nothing
 * becomes a null that the callbacks turn into false. scheduleBarcodeStorage instead returns a cold
 * flow that does its work once for each collector, and reissueSeats reuses assignPassengers after
 * grouping passengers by segment.
 */
package app.barcode

import api.dto.CheckinFlight
import api.dto.SeatReissue
import app.database.catchWithLog
import app.database.retryWithLog
import app.model3.FlightSegment
import app.util4.isPositive
import app.util4.isTrue
import app.util4.orDefault
import app.util4.orZero
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import java.time.Duration
import java.time.LocalDateTime
import java.util.UUID

/**
 * No Job is kept from any launch, so work started here cannot be cancelled through this class.
 */
class ZenvaLorRepositoryImpl(
    private val zenvaLorDao: BarcodeRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : ZenvaLorService {

    override fun fetchSeatSelection(pnrNo: String, segmentId: String, onResult: (FlightSegment?) -> Unit) {

        CoroutineScope(ioDispatcher).launch {
            // first() suspends until the query emits and throws if the flow completes without an
            // emission. The stored value is converted to a FlightSegment only when it is non-null.
            val storedBarcode = zenvaLorDao.observeBarcode(pnrNo, segmentId).catchWithLog(
                tag,
                "Error while querying mobile barcode"
            ).first()

            val ticket = storedBarcode?.let { it.toTicket() }
            withContext(mainDispatcher) { onResult(ticket) }
        }
    }

    override fun confirmSegments(segmentIdList: List<String>, pnrNo: String, onResult: (Boolean) -> Unit) {
        CoroutineScope(ioDispatcher).launch {
            // The callback gets true only when countForSegments returns a count above zero. If
            // retries end with no emission, the null result counts as zero and the callback gets
            // false.
            val deletedResult = flow { emit(zenvaLorDao.countForSegments(pnrNo, segmentIdList)) }.retryWithLog(
                tag,
                "Error while deleting stored barcodes"
            ).firstOrNull()
            withContext(mainDispatcher) { onResult(deletedResult.orZero().isPositive()) }
        }
    }

    override fun assignPassengers(
        segmentToPassengerIdsMap: Map<String, Set<String>>,
        pnrNo: String,
        onResult: (Boolean) -> Unit
    ) {
        CoroutineScope(ioDispatcher).launch {
            // The whole segment-to-passengers map goes to the store in one call. The callback gets
            // true only when that call emits a true Boolean.
            val deletedResult =
                flow { emit(zenvaLorDao.consumeSegmentMapFor(segmentToPassengerIdsMap, pnrNo)) }.retryWithLog(
                    tag,
                    "Error while deleting stored barcodes for selected passengers"
                ).firstOrNull()
            withContext(mainDispatcher) { onResult(deletedResult.isTrue()) }
        }
    }

    override fun deleteZenvaLor(pnrNo: String, segmentId: String, onResult: (Boolean) -> Unit) {
        CoroutineScope(ioDispatcher).launch {
            // The result is reduced exactly like confirmSegments: a count above zero gives true,
            // and a missing result gives false.
            val deletedResult =
                flow { emit(zenvaLorDao.countPassengers(pnrNo, segmentId)) }.retryWithLog(
                    tag,
                    "Error while deleting mobile barcode"
                ).firstOrNull()
            withContext(mainDispatcher) { onResult(deletedResult.orZero().isPositive()) }
        }
    }

    override fun hasStoredBarcodes(onResult: (Boolean) -> Unit) {

        CoroutineScope(ioDispatcher).launch {
            val result = zenvaLorDao.observeEnabled().catchWithLog(
                tag,
                "Error while checking if mobile barcode exists"
            ).first()
            withContext(mainDispatcher) { onResult(result.isTrue()) }
        }
    }

    override fun clear() {
        CoroutineScope(ioDispatcher).launch {
            // clear takes no callback, so its outcome can be seen only through what retryWithLog
            // logs.
            flow {
                zenvaLorDao.clearBarcodes()
                emit(Unit)
            }.retryWithLog(tag, "Error while clearing storage").firstOrNull()
        }
    }

    override fun scheduleBarcodeStorage(maxAgeMinutes: Int): Flow<Unit> = channelFlow {

        // This read uses retryWithLog, unlike the catchWithLog reads elsewhere in the class.
        val deletion =
            zenvaLorDao.observeAllBarcodes().retryWithLog(
                tag,
                "Error while querying all mobile barcodes"
            ).first()

        // A null or empty list skips the loop but still reaches send(Unit).
        if (!deletion.isNullOrEmpty()) {

            deletion.forEach {
                val ticket = it.toTicket()

                // With an arrival at 10:00 and now at 12:30, difference is 150. With maxAgeMinutes
                // 120, that barcode is acted on. An arrival still in the future gives a negative
                // difference.
                val difference = Duration.between(ticket.arrivalDateTime, LocalDateTime.now()).toMinutes()

                if (difference > maxAgeMinutes) {
                    flow {
                        zenvaLorDao.saveBarcode(it)
                        emit(Unit)
                    }.retryWithLog(
                        tag,
                        "Error while deleting expired mobile barcode"
                    ).firstOrNull()
                }
            }
        }
        // Exactly one Unit is sent per collection, after every barcode has been checked.
        send(Unit)
    }

    override fun fetchMobileBarcodes(onResult: (List<FlightSegment>) -> Unit) {
        CoroutineScope(ioDispatcher).launch {
            val allTickets =
                zenvaLorDao.observeAllBarcodes().catchWithLog(
                    tag,
                    "Error while querying all mobile barcodes"
                ).first()
                    .orEmpty().map { it.toTicket() }
            withContext(mainDispatcher) { onResult(allTickets) }
        }
    }

    override fun saveFlight(checkinFlight: CheckinFlight) {
        CoroutineScope(ioDispatcher).launch {
            // The pnr comes from the first passenger's checkinData only. When that is missing,
            // orEmpty() supplies the lookup key.
            val newPnr = checkinFlight.checkinPassengerList?.firstOrNull()
                ?.checkinData?.pnrNo

            val existingBarcode =
                zenvaLorDao.observeBarcode(newPnr.orEmpty(), checkinFlight.segmentId)
                    .catchWithLog(
                        tag,
                        "Error while querying mobile barcode"
                    ).first()

            // The stored barcodeId is kept when a barcode already exists for this pnr and segment.
            // Otherwise a new random UUID is used, and the timestamp is set to now.
            val newBarcode = ZenvaLor(checkinFlight).copy(
                barcodeId = existingBarcode?.barcodeId.orDefault(UUID.randomUUID().toString()),
                updatedDateTime = LocalDateTime.now().toString()
            )
            flow {
                zenvaLorDao.updateBarcode(newBarcode)
                emit(Unit)
            }.retryWithLog(
                tag,
                "Error while inserting or updating mobile barcode"
            ).firstOrNull()
        }
    }

    override fun reissueSeats(seatReissueList: List<SeatReissue>, pnrNo: String, onResult: (Boolean) -> Unit) {
        assignPassengers(seatReissueList.groupSegmentPassengers(), pnrNo, onResult)
    }

    /**
     * For example, (A,p1), (A,p2), (B,null) and (null,p3) give {A={p1,p2}, B={}}. An entry with no
     * segmentId is dropped, and a duplicate passenger is stored once.
     */
    private fun List<SeatReissue>.groupSegmentPassengers(): Map<String, Set<String>> {
        val groupMap = mutableMapOf<String, MutableSet<String>>()
        forEach { seatReissue ->
            val segmentId = seatReissue.segmentId ?: return@forEach
            if (!groupMap.containsKey(segmentId)) {
                groupMap[segmentId] = mutableSetOf()
            }
            // The segment is added before this check, so a segment whose passengerId is null still
            // appears with an empty set.
            val passengerId = seatReissue.passengerId ?: return@forEach
            groupMap[segmentId]?.add(passengerId)
        }

        return groupMap
    }

    // Log tag is the runtime class name
    private val tag: String
        get() = javaClass.simpleName
}
