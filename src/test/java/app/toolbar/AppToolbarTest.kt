package app.toolbar

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import app.mvp.presenter.ActionButtonWithText
import app.mvp.presenter.ToolbarModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppToolbarTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun showsTheTitleAndRunsItsTextActionWithoutABackIcon() {
        var clicks = 0
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            Toolbar(
                model = ToolbarModel(
                    title = "Flights",
                    displayBack = false,
                    toolbarPrimaryActionType = ActionButtonWithText("Done") { clicks++ }
                )
            )
        }

        compose.onNodeWithTag("toolbarTitle").assertTextEquals("Flights")
        compose.onNodeWithTag("toolbarStartIcon").assertDoesNotExist()
        compose.onNodeWithTag("toolbarEndTitle").assertIsDisplayed().performClick()

        assertEquals(1, clicks)
    }
}
