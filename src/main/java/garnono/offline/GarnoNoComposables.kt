/*
 * Holds a composable that draws only a toolbar, with back navigation shown and the offline info
 * details title resolved through formatWithPreviewFallback.
 */
package garnono.offline

import androidx.compose.runtime.Composable
import animation.formatWithPreviewFallback
import app.mvp.presenter.ToolbarModel
import app.toolbar.AppToolbar
import com.renbefen.pegasus.R

object GarnoNoComposables {

    val infoContent: @Composable () -> Unit = {
        AppToolbar.Toolbar(
            model = ToolbarModel(
                title = formatWithPreviewFallback(R.string.offlineTransferInfo_offlineGarnoNoInfoDetailsScreen_screen_title),
                displayBack = true
            )
        )
    }

}
