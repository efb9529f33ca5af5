package app.barcode

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.dto.CheckinData
import api.dto.CheckinFlight
import api.dto.Passenger
import api.dto.PortLocation
import app.model3.FlightSegment
import com.lorberix.mea.pegasus.api.model.Gender
import com.lorberix.mea.pegasus.core.PegasusApplication
import com.lorberix.mea.pegasus.core.room.PGSRoomEncryptedDatabase
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.poc.home.presentation.HomePageFragment
import java.time.LocalDateTime
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The boarding passes kept on the device after check-in, through the app's barcode service over
 * the encrypted barcode database.
 */
@RunWith(RobolectricTestRunner::class)
class StoredBarcodesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private val database = Room.inMemoryDatabaseBuilder(context, PGSRoomEncryptedDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    private val barcodes = database.getEncryptedDao()

    private val service: ZenvaLorService = ZenvaLorRepositoryImpl(barcodes, Dispatchers.IO, Dispatchers.IO)

    @After
    fun close() {
        database.close()
        backend.Backend.stop()
    }

    private fun port(code: String) =
        PortLocation(code, code, false, code, "TR", "Turkey", "$code Airport", "1", false, true)

    private fun passenger(id: String, seat: String) = Passenger(
        gender = Gender.M,
        passengerId = id,
        name = "Name$id",
        surname = "SURNAME",
        checkinData = CheckinData(
            false, "C$id", "OK", false, false, "BCBP$id", null, seat, "00$id", true, null, "A", "ABC123", "P1", null
        ),
    )

    private fun flight(segmentId: String, arrival: LocalDateTime, vararg passengers: Passenger) = CheckinFlight(
        airline = "PC",
        flightNo = "1234",
        departureDateTime = arrival.minusHours(2),
        departureLocation = port("SAW"),
        arrivalDateTime = arrival,
        arrivalLocation = port("ADB"),
        segmentId = segmentId,
        boardingGate = "204",
        boardingDateTime = arrival.minusHours(3),
        checkinPassengerList = passengers.toList(),
    )

    private fun storedSegments(): List<FlightSegment> = runBlocking {
        val result = CompletableDeferred<List<FlightSegment>>()
        service.fetchMobileBarcodes { result.complete(it) }
        withTimeout(5_000) { result.await() }
    }

    private fun awaitStored(count: Int) = runBlocking {
        withTimeout(5_000) {
            while (barcodes.observeAllBarcodes().first().size != count) kotlinx.coroutines.delay(10)
        }
    }

    private fun assign(map: Map<String, Set<String>>): Boolean = runBlocking {
        val result = CompletableDeferred<Boolean>()
        service.assignPassengers(map, "ABC123") { result.complete(it) }
        withTimeout(5_000) { result.await() }
    }

    @Test
    fun aCheckedInFlightIsKeptWithItsPassengersAndReadBackAsATicket() {
        service.saveFlight(flight("S1", LocalDateTime.now().plusDays(1), passenger("1", "12A"), passenger("2", "12B")))
        awaitStored(1)

        val segment = storedSegments().single()
        assertEquals("S1", segment.segmentId)
        assertEquals("ABC123", segment.pnrNo)
        assertEquals("204", segment.boardingGate)
        assertEquals("SAW", segment.departureLocation?.portCode)
        assertEquals(listOf("12A", "12B"), segment.checkinPassengerList.map { it.checkinData?.seat })
        assertEquals("BCBP1", segment.checkinPassengerList.first().checkinData?.barcodeData)
    }

    @Test
    fun savingTheSameSegmentAgainReplacesItsBarcode() {
        service.saveFlight(flight("S1", LocalDateTime.now().plusDays(1), passenger("1", "12A")))
        awaitStored(1)
        val firstId = runBlocking { barcodes.observeAllBarcodes().first().single().barcodeId }

        service.saveFlight(flight("S1", LocalDateTime.now().plusDays(1), passenger("1", "14C")))
        runBlocking {
            withTimeout(5_000) {
                while (barcodes.observeAllBarcodes().first().single().checkinPassengerList.single().checkinData?.seat != "14C") {
                    kotlinx.coroutines.delay(10)
                }
            }
        }

        assertEquals(firstId, runBlocking { barcodes.observeAllBarcodes().first().single().barcodeId })
    }

    @Test
    fun assigningPassengersElsewhereRemovesThemAndDropsAnEmptiedBarcode() {
        service.saveFlight(flight("S1", LocalDateTime.now().plusDays(1), passenger("1", "12A"), passenger("2", "12B")))
        service.saveFlight(flight("S2", LocalDateTime.now().plusDays(2), passenger("3", "3C")))
        awaitStored(2)

        assertTrue(assign(mapOf("S1" to setOf("1"), "S2" to setOf("3"))))

        val left = storedSegments()
        assertEquals(listOf("S1"), left.map { it.segmentId })
        assertEquals(listOf("2"), left.single().checkinPassengerList.map { it.passengerId })
    }

    @Test
    fun confirmingAReissuedFlightDeletesOnlyItsBarcode() {
        service.saveFlight(flight("S1", LocalDateTime.now().plusDays(1), passenger("1", "12A")))
        service.saveFlight(flight("S2", LocalDateTime.now().plusDays(2), passenger("2", "3C")))
        awaitStored(2)

        val deleted = runBlocking {
            val result = CompletableDeferred<Boolean>()
            service.confirmSegments(listOf("S1"), "ABC123") { result.complete(it) }
            withTimeout(5_000) { result.await() }
        }

        assertTrue(deleted)
        assertEquals(listOf("S2"), storedSegments().map { it.segmentId })
    }

    @Test
    fun passengersOfAnotherReservationAreNotTouched() {
        service.saveFlight(flight("S1", LocalDateTime.now().plusDays(1), passenger("1", "12A")))
        awaitStored(1)

        assertFalse(assign(mapOf("S1" to setOf("9"))))
        assertEquals(1, storedSegments().single().checkinPassengerList.size)
    }

    @Test
    fun barcodesOfFlightsLandedLongerThanTheStorageTimeAreDeleted() {
        service.saveFlight(flight("OLD", LocalDateTime.now().minusHours(5), passenger("1", "1A")))
        service.saveFlight(flight("NEW", LocalDateTime.now().minusMinutes(30), passenger("2", "2A")))
        awaitStored(2)

        runBlocking { service.scheduleBarcodeStorage(120).first() }

        assertEquals(listOf("NEW"), storedSegments().map { it.segmentId })
    }

    @Test
    fun theHomeScreenClearsTheAppsExpiredStoredBoardingPassesWhenItOpens() {
        val stored = HomePageFragment().also { (context as PegasusApplication).component.injectHomePageFragment(it) }.zenvaLorService
        stored.saveFlight(flight("OLD", LocalDateTime.now().minusDays(2), passenger("1", "1A")))
        stored.saveFlight(flight("NEW", LocalDateTime.now().plusDays(1), passenger("2", "2A")))
        fun segments() = runBlocking {
            val result = CompletableDeferred<List<FlightSegment>>()
            stored.fetchMobileBarcodes { result.complete(it) }
            withTimeout(5_000) { while (!result.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); kotlinx.coroutines.delay(10) } }
            result.getCompleted().map { it.segmentId }
        }
        repeat(200) { if (segments().size < 2) Thread.sleep(100) }

        val event = HomePageActivity.createIntent()
        Robolectric.buildActivity(HomePageActivity::class.java, Intent(context, event.clazz).putExtras(event.bundle!!)).setup()
        repeat(200) { if (segments().size > 1) Thread.sleep(100) }

        assertEquals(listOf("NEW"), segments())
    }
}
