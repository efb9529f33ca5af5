package solrania

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The full-name check asked before a password is reset: the member types the letters asked for
 * within the time given, is blocked after too many tries, and may ask for new letters once the time
 * is up.
 */
@RunWith(RobolectricTestRunner::class)
class SolraNiaViewStateTest {

    private val model = SolraNiaUiModel(indexName = 2, indexSurname = 3, timeInMinutes = 3, flyerId = "123")

    @Test
    fun validLettersCanBeSentWhileTheTimeRuns() {
        val state = SolraNiaViewState(model).copy(canSubmit = true)

        assertFalse(state.isBlocked)
        assertEquals(180, state.remainingSeconds)
        assertTrue(state.isSubmitEnabled())
        assertFalse(state.isCompleted())
        assertFalse(state.isResendEnabled())
    }

    @Test
    fun onceTheTimeIsUpNothingIsSentAndNewLettersMayBeAskedFor() {
        val state = SolraNiaViewState(model).copy(canSubmit = true, remainingSeconds = 0, isTimerFinished = true)

        assertFalse(state.isSubmitEnabled())
        assertTrue(state.isCompleted())
        assertTrue(state.isResendEnabled())
    }

    @Test
    fun aLockedMemberStartsBlockedWithTheBlockDetailsAndNoCountdown() {
        val details = BlockDetailsModel("15", 3)
        val state = SolraNiaViewState(SolraNiaUiModel(flyerId = "123", isLockedUser = true, blockDetails = details))

        assertTrue(state.isBlocked)
        assertEquals(details, state.blockDetails)
        assertNull(state.remainingSeconds)
        assertFalse(state.isSubmitEnabled())
    }

    @Test
    fun invalidLettersAreNotSent() {
        assertFalse(SolraNiaViewState(model).isSubmitEnabled())
    }
}
