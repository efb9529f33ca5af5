package launcher

import android.content.Context
import android.content.Intent
import app.model.InitModel
import com.brarino.gamesdk.view.GameSdkActivity

/**
 * Opens a game in the game SDK's screen; the screen reads the model under "parameter".
 */
class GameLauncher {
    fun launch(context: Context, initModel: InitModel) {
        context.startActivity(
            Intent(context, GameSdkActivity::class.java).putExtra("parameter", initModel)
        )
    }
}
