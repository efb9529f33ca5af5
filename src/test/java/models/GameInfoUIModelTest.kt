package models

import android.os.Parcel
import api.dto.GamificationDuration
import api.dto.GetMemberGameInformationResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDateTime

/**
 * The game information screen is opened with the member's game information: its waiting time,
 * next game and links come from the service's answer and reach the screen through its extras.
 */
@RunWith(RobolectricTestRunner::class)
class GameInfoUIModelTest {

    @Test
    fun theServiceAnswerReachesTheScreenThroughItsExtras() {
        val response = GetMemberGameInformationResponse(
            remainingWaitTime = GamificationDuration("1", "2", "3", "4"),
            gameAvailable = false,
            nextAvailableGameTime = LocalDateTime.of(2026, 1, 2, 3, 4),
            nextRandomlyChosenContent = 77L,
            gameUrl = "game",
            totalTime = GamificationDuration("2", null, null, null),
        )
        val model = GameInfoUIModel(response, "Home Page")

        val parcel = Parcel.obtain()
        model.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val restored = GameInfoUIModel.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(model, restored)
        assertEquals(77L, restored.contentId)
        assertEquals(GamificationDuration("1", "2", "3", "4"), restored.remainingWaitTime)
        assertEquals("Home Page", restored.sourcePageFunctionLabel)
    }
}
