/*
 * Supplies two LazyColumn item contents: one shows a string resource through
 * formatWithPreviewFallback, the other adds fixed vertical space. Each is also exposed as a
 * LazyItemScope lambda for item(content = ...).
 */
package app.approval

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import animation.formatWithPreviewFallback
import app.theme.AppTypography
import app.theme.Dimens
import com.renbefen.pegasus.R

object PrivoNexItems {
    val privoNexTextComposable: @Composable LazyItemScope.() -> Unit = { PrivoNexTextItem() }

    @Composable
    fun LazyItemScope.PrivoNexTextItem() {
        // The string comes from formatWithPreviewFallback for the PrivoNex detail resource id.
        Text(
            text = formatWithPreviewFallback(R.string.flightDetails_adpPrivoNex_detail_text),
            style = AppTypography.bodyMedium,
        )
    }

    val privoNexIconComposable: @Composable LazyItemScope.() -> Unit = { PrivoNexIconItem() }

    @Composable
    fun LazyItemScope.PrivoNexIconItem() {
        // Draws nothing and only takes up space24 of height.
        Spacer(modifier = Modifier.height(Dimens.space24))
    }
}
