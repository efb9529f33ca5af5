/*
 * Holds a composable lambda that draws only the app toolbar, titled with a localized add-flight
 * string and showing a back button.
 */
package addpoint

import androidx.compose.runtime.Composable
import app.localization.LocalizedStrings
import app.mvp.presenter.ToolbarModel
import app.toolbar.AppToolbar
import com.renbefen.pegasus.R

object AddPointComposables {
    val content: @Composable () -> Unit = {
        AppToolbar.Toolbar(
            model = ToolbarModel(
                title = LocalizedStrings.getString(R.string.pegasusPlus_membership_addFlight_title),
                displayBack = true
            )
        )
    }
}
