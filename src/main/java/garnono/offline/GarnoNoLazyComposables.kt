/*
 * Supplies lazy list item content: one item is a title and description block built from string
 * resources, the other delegates to showOfflineModeOptions.
 */
package garnono.offline

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.renbefen.pegasus.R

object GarnoNoLazyComposables {

    val usItem: @Composable LazyItemScope.() -> Unit = {
        showResourceTextBlock(
            titleResourceId = R.string.general_offlineMode_pegasusGarnoNoUs_button,
            descriptionResourceId = R.string.general_offlineMode_pegasusGarnoNoUsDetails_button
        )
    }

    val otherItem: @Composable LazyItemScope.() -> Unit = {
        showOfflineModeOptions()
    }
}
