package app.booking.availability2

import app.common.result.ViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The summary's loading flag: true while any of its requests is loading.
 */
class CombinedAnyFlowTest {

    @Test
    fun loadingWhileAnyRequestLoads() = runBlocking {
        val easyPnr = MutableStateFlow<ViewState<String>>(ViewState.Idle)
        val flex = MutableStateFlow<ViewState<String>>(ViewState.Loading)

        assertTrue(CombinedAnyFlow(arrayOf(easyPnr, flex)).first())
    }

    @Test
    fun notLoadingOnceEveryRequestAnswered() = runBlocking {
        val easyPnr = MutableStateFlow<ViewState<String>>(ViewState.Success("pnr"))
        val flex = MutableStateFlow<ViewState<String>>(ViewState.Error(IllegalStateException()))

        assertFalse(CombinedAnyFlow(arrayOf(easyPnr, flex)).first())
    }

    @Test
    fun followsTheLatestStates() = runBlocking {
        val option = MutableStateFlow<ViewState<String>>(ViewState.Loading)
        val flags = CombinedAnyFlow(arrayOf(option))

        val first = flags.first()
        option.value = ViewState.Success("options")

        assertEquals(listOf(true, false), listOf(first, flags.take(1).toList().single()))
    }
}
