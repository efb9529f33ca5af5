package app.contact.ui

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.contact.model.SummaryDetailPassengerFlight
import app.contact.model.SummaryDetailPassengerItem
import app.contact.model.SummaryDetailPassengerSSRModel
import com.renbefen.pegasus.R
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The summary's passenger card opens onto the services of its flights, when it has any. */
@RunWith(RobolectricTestRunner::class)
class PassengerCardsTest {

    private val composeRule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<android.content.Context>()
            shadowOf(context.packageManager)
                .addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        }
    }).around(composeRule)

    private fun passenger(ssrs: List<SummaryDetailPassengerSSRModel>) = SummaryDetailPassengerItem(
        passengerId = "P1",
        fullName = "Ada Lovelace",
        gender = "Female",
        birthDate = "10.12.1990",
        isExpandedByDefault = false,
        flights = listOf(SummaryDetailPassengerFlight("Istanbul", "London", ssrs)),
    )

    @Test
    fun aTapOpensTheCardOntoItsFlightsServices() {
        val baggage = SummaryDetailPassengerSSRModel("Extra baggage", R.drawable.v2_ic_filled_tiny_bullet_first, null)
        composeRule.setContent { passengerCard(passenger(listOf(baggage))) }
        composeRule.onAllNodesWithText("Extra baggage").assertCountEquals(0)

        composeRule.onNodeWithText("Ada Lovelace").performClick()

        composeRule.onAllNodesWithText("Extra baggage").assertCountEquals(1)
        composeRule.onAllNodesWithText("Istanbul").assertCountEquals(1)
    }

    @Test
    fun aCardWhoseFlightsHaveNoServicesStaysClosed() {
        composeRule.setContent { passengerCard(passenger(emptyList())) }

        composeRule.onNodeWithText("Ada Lovelace").performClick()

        composeRule.onAllNodesWithText("Istanbul").assertCountEquals(0)
    }
}
