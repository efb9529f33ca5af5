package app.ui.cards

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertHasClickAction
import androidx.compose.ui.test.assertHasNoClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PgsCardTest {

    private val composeRule = createAndroidComposeRule<ComponentActivity>()

    /** The host activity the compose rule starts is no screen of the app, so it is registered here. */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<android.content.Context>()
            shadowOf(context.packageManager)
                .addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        }
    }).around(composeRule)

    @Test
    fun aCardWithAClickHandlerReportsEachTap() {
        var taps = 0
        composeRule.setContent {
            PgsCard(
                modifier = Modifier.testTag("card"),
                options = PgsCardOptions(useRipple = true),
                onClick = { taps++ }
            ) { Text("Card") }
        }

        composeRule.onNodeWithTag("card").assertHasClickAction().performClick()

        assertEquals(1, taps)
    }

    @Test
    fun aCardWithoutAClickHandlerTakesNoClicks() {
        composeRule.setContent {
            PgsCard(modifier = Modifier.testTag("card")) { Text("Card") }
        }

        composeRule.onNodeWithTag("card").assertHasNoClickAction()
    }
}
