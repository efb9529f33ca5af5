package loading

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The loading indicators of the Compose screens.
 */
object AnimatedElements {

    /**
     * A spinner centred over the whole area, shown only while isVisible; it fades in and out.
     */
    @Composable
    fun FullScreenCircularLoading(modifier: Modifier = Modifier, isVisible: Boolean) {
        AnimatedVisibility(visible = isVisible, enter = fadeIn(), exit = fadeOut()) {
            Box(modifier = modifier, contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
    }
}
