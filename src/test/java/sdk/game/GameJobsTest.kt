package sdk.game

import android.app.Activity
import android.net.Uri
import android.view.View
import android.webkit.WebView
import com.brarino.gamesdk.view.GameSdkActivity
import com.renbefen.pegasus.R
import gamelaunch.GameLaunchModel
import gamification.GamificationNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The bundled game SDK as the gamification screens open it: once the member has consented, the
 * navigator hands the game's model to the SDK's screen, which opens the game's page (the test
 * address outside a production build) for this game, device and language.
 */
@RunWith(RobolectricTestRunner::class)
class GameJobsTest {

    @After
    fun stop() = backend.Backend.stop()

    @Test
    fun aConsentedGameOpensTheGameScreenOnTheGamesPage() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()

        GamificationNavigator(screen).openGameWebView(
            GameLaunchModel("wheel-7", "https://games.test.example/wheel", "https://games.example/wheel", "profile")
        )

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(GameSdkActivity::class.java.name, next?.component?.className)
        val game = Robolectric.buildActivity(GameSdkActivity::class.java, next).setup().get()
        val page = Uri.parse(shadowOf(game.findViewById<WebView>(R.id.wv_game_sdk)).lastLoadedUrl)
        assertEquals("games.test.example", page.host)
        assertEquals("wheel-7", page.getQueryParameter("game_id"))
        assertEquals("android", page.getQueryParameter("device_type"))
        assertEquals(View.VISIBLE, game.findViewById<View>(R.id.loading_bar)!!.visibility)
    }
}
