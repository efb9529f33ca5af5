package app.passenger.separation

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.model3.Passenger
import app.model3.PassengerGender
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The checkbox rows of the PNR separation list. */
@RunWith(RobolectricTestRunner::class)
class PassengerInfoListTest {

    private val composeRule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<android.content.Context>()
            shadowOf(context.packageManager)
                .addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        }
    }).around(composeRule)

    private fun passenger(id: String, name: String, gender: String, parentId: String? = null) = Passenger(
        name = name,
        surname = "Lovelace",
        birthDate = null,
        gender = PassengerGender(gender),
        nationalId = null,
        passengerId = id,
        parentId = parentId,
        ffId = null,
    )

    @Test
    fun aRowNamesItsInfantAndReportsATickWithTheMainPassengersId() {
        val ticks = mutableListOf<Pair<Boolean, String>>()
        val row = PassengerInfoModel(
            mainPassenger = passenger("P1", "Ada", "F"),
            infantPassenger = passenger("P2", "Byron", "I", parentId = "P1"),
        )
        composeRule.setContent {
            PassengerInfoList(
                index = 0,
                passengerInfoList = listOf(row),
                onCheckedChange = { checked, key -> ticks += checked to key },
            )
        }

        composeRule.onAllNodesWithText("Ada Lovelace").assertCountEquals(1)
        composeRule.onAllNodesWithText("Byron Lovelace").assertCountEquals(1)
        composeRule.onAllNodes(hasClickAction()).onFirst().performClick()

        assertEquals(listOf(true to "P1"), ticks)
    }
}
