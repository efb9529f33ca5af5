package app.checkin6

import androidx.compose.runtime.Composable
import com.renbefen.pegasus.R
import app.localization.localizedString
import app.toolbar.Toolbar
import app.mvp.presenter.ToolbarModel

/**
 * Holds one shared composable lambda, created once rather than per composition.
 */
object ComposeSingletons {

    // Toolbar titled with the group check-in screen title
    val content: @Composable () -> Unit = {
        Toolbar(ToolbarModel(localizedString(R.string.groupCheckin_screen_title)))
    }
}
