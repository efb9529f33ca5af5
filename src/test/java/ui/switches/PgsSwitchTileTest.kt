package ui.switches

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PgsSwitchTileTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun tappingTheTileReportsTheOppositeOfTheShownValue() {
        val reported = mutableListOf<Boolean>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            SwitchTile(title = "Notifications", checked = false, onValueChanged = { reported += it })
        }

        compose.onNodeWithText("Notifications").performClick()

        assertEquals(listOf(true), reported)
    }
}
