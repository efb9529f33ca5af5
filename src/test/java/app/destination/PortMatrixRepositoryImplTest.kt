package app.destination

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.dto.PortMatrixResponse
import app.api2.UpdatesApi
import app.common.result.ViewState
import app.context.AppContextProvider
import app.pnr.usecase.GetPortMatrixUseCase
import com.lorberix.mea.pegasus.core.room.PGSRoomDatabase
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import api.dto.Destination as DestinationDto
import api.dto.PortLocation as PortDto

/** The ports the search form offers: the port matrix kept in the app's store and asked for again only when changed. */
@RunWith(RobolectricTestRunner::class)
class PortMatrixRepositoryImplTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var database: PGSRoomDatabase

    /** The port matrix call: records the time each request asks from, answers with the next response. */
    private val askedFrom = mutableListOf<Long>()
    private val answers = ArrayDeque<PortMatrixResponse>()
    private val updates = object : UpdatesApi {
        override fun getPortMatrix(lastUpdatedDateTime: Long, tag: String): Flow<ViewState<PortMatrixResponse>> {
            askedFrom.add(lastUpdatedDateTime)
            return flowOf(ViewState.Loading, ViewState.Success(answers.removeFirst()))
        }
    }

    @Before
    fun setUp() {
        AppContextProvider.init(context)
        database = Room.inMemoryDatabaseBuilder(context, PGSRoomDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        database.close()
        DestinationRepository.setChanged(false)
    }

    private fun repository() = PortMatrixRepositoryImpl(database.getSenaryDao(), GetPortMatrixUseCase(updates), Dispatchers.IO)

    private fun port(code: String) = PortDto(code, code, false, null, null, null, null, null, null, null)

    private fun matrix(time: Long, vararg routes: Pair<String, String>) = PortMatrixResponse(
        time, true, routes.groupBy({ it.first }, { it.second }).map { (from, to) -> DestinationDto(port(from), to.map(::port)) },
    )

    /** Collects off the main thread, letting the main thread run what the store posts. */
    private fun <T> awaitResult(flow: Flow<ViewState<T>>): ViewState<T> {
        val result = CompletableDeferred<ViewState<T>>()
        val job = CoroutineScope(Dispatchers.IO).launch {
            result.complete(flow.first { it is ViewState.Success || it is ViewState.Error })
        }
        val deadline = System.currentTimeMillis() + 10_000
        while (!result.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        job.cancel()
        assertTrue("no result", result.isCompleted)
        return runBlocking { result.await() }
    }

    private fun codes(state: ViewState<List<Destination>>) =
        (state as ViewState.Success).data.associate { it.departurePortCode to it.arrivalList.map { port -> port.portCode }.toSet() }

    @Test
    fun anEmptyStoreFetchesThePortsKeepsThemAndAsksLaterOnlyFromTheirTime() {
        answers.add(matrix(500, "IST" to "ESB", "IST" to "AMS", "ESB" to "IST"))
        assertEquals(mapOf("IST" to setOf("ESB", "AMS"), "ESB" to setOf("IST")), codes(awaitResult(repository().observeDestinationsFor(1))))

        // The store now answers alone.
        assertEquals(setOf("IST", "ESB"), codes(awaitResult(repository().observeDestinations())).keys)

        // An unchanged matrix keeps the stored ports.
        answers.add(PortMatrixResponse(500, false, null))
        assertEquals(setOf("IST", "ESB"), codes(awaitResult(repository().fetchPorts(1))).keys)
        assertEquals(listOf(0L, 500L), askedFrom)
    }

    @Test
    fun aChangedMatrixIsAskedForAgainFromTheStart() {
        answers.add(matrix(500, "IST" to "ESB"))
        awaitResult(repository().fetchPorts(1))
        DestinationRepository.setChanged(true)
        answers.add(matrix(700, "SAW" to "AYT"))

        assertEquals(mapOf("SAW" to setOf("AYT")), codes(awaitResult(repository().fetchPorts(1))))
        assertEquals(listOf(0L, 1L), askedFrom)
    }

    @Test
    fun aDestinationWithNoDepartureIsKeptAndReadBack() {
        answers.add(PortMatrixResponse(500, true, listOf(DestinationDto(null, listOf(port("ESB"))))))
        awaitResult(repository().fetchPorts(1))

        assertEquals(mapOf("" to setOf("ESB")), codes(awaitResult(repository().observeDestinations())))
    }

    @Test
    fun withNothingStoredTheStoreAloneGivesAnError() {
        assertTrue(awaitResult(repository().observeDestinations()) is ViewState.Error)
    }
}
