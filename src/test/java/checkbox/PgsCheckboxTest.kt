package checkbox

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PgsCheckboxTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun eachTapReportsTheToggledValueOnceTheCallerFeedsItBack() {
        val reported = mutableListOf<Boolean>()
        var checked by mutableStateOf(false)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            PgsCheckbox(checked = checked, modifier = Modifier.testTag("box")) {
                reported += it
                checked = it
            }
        }

        compose.onNodeWithTag("box").performClick()
        compose.onNodeWithTag("box").performClick()

        assertEquals(listOf(true, false), reported)
    }
}
