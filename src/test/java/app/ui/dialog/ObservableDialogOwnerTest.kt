package app.ui.dialog

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ObservableDialogOwnerTest {

    private val owner = ObservableDialogOwner(Dispatchers.Unconfined)

    private fun collectWhile(block: suspend () -> Unit): List<DialogEvent> = runBlocking {
        val received = mutableListOf<DialogEvent>()
        val collector = launch(start = CoroutineStart.UNDISPATCHED) {
            owner.eventFlow.collect { received += it }
        }
        block()
        collector.cancel()
        received
    }

    @Test
    fun aSentDialogEventReachesTheScreenCollectingIt() {
        val received = collectWhile { owner.send(RedirectionInfoDialogEvent("Check your booking")) }

        assertEquals(listOf(RedirectionInfoDialogEvent("Check your booking")), received)
    }

    @Test
    fun anEventSentWhileNoScreenCollectsIsNotReplayedLater() {
        runBlocking { owner.send(RedirectionInfoDialogEvent("early")) }

        val received = collectWhile { owner.send(FixedDialogTagEvent("late")) }

        assertEquals(1, received.size)
        assertEquals("late", (received.single() as FixedDialogTagEvent).dialogTag)
    }
}
