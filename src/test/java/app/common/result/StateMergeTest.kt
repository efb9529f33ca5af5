package app.common.result

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The screens' error stream: the errors of all their requests, and nothing else. */
@RunWith(RobolectricTestRunner::class)
class StateMergeTest {

    private class Screen : ViewModel(), ViewStateProvider {
        val consent = MutableSharedFlow<ViewState<Unit>>(extraBufferCapacity = 8)
        val gameInfo = MutableSharedFlow<ViewState<Int>>(extraBufferCapacity = 8)

        override val viewStateFlow: SharedFlow<ViewState.Error> = mergeStates(consent, gameInfo)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun errorsOfEveryRequestReachTheScreenWhileLoadingAndResultsDoNot() {
        val screen = Screen()
        val seen = mutableListOf<ViewState.Error>()
        val collecting = screen.viewModelScope.launch { screen.viewStateFlow.collect { seen += it } }
        idle()

        val consentFailed = ViewState.Error(IllegalStateException("consent"), "consent")
        val gameInfoFailed = ViewState.Error(IllegalStateException("game"), "game")
        screen.consent.tryEmit(ViewState.Loading)
        screen.gameInfo.tryEmit(ViewState.Success(3))
        screen.gameInfo.tryEmit(gameInfoFailed)
        screen.consent.tryEmit(ViewState.Idle)
        screen.consent.tryEmit(consentFailed)
        idle()

        assertEquals(setOf(consentFailed, gameInfoFailed), seen.toSet())
        assertEquals(2, seen.size)
        collecting.cancel()
    }

    @Test
    fun anErrorRaisedBeforeTheScreenListensIsNotReplayed() {
        val screen = Screen()
        val seen = mutableListOf<ViewState.Error>()
        val early = screen.viewModelScope.launch { screen.viewStateFlow.collect { } }
        idle()
        screen.gameInfo.tryEmit(ViewState.Error(IllegalStateException("early")))
        idle()

        val late = screen.viewModelScope.launch { screen.viewStateFlow.collect { seen += it } }
        idle()

        assertEquals(emptyList<ViewState.Error>(), seen)
        early.cancel()
        late.cancel()
    }
}
