package animation

import android.os.SystemClock
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.testTag

/** Tags the element so UI tests and accessibility tools can find it by the given name. */
fun Modifier.semanticTag(tag: String): Modifier = testTag(tag)

/** Clicks closer together than this are taken as one. */
private const val DEBOUNCE_INTERVAL_MILLIS = 500L

/**
 * Makes the element clickable, ignoring a click that comes within half a second of the last one
 * handled, so a double tap runs onClick once.
 */
fun Modifier.debounceClickable(onClick: () -> Unit): Modifier = composed {
    var lastClickMillis by remember { mutableLongStateOf(0L) }
    clickable {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickMillis >= DEBOUNCE_INTERVAL_MILLIS) {
            lastClickMillis = now
            onClick()
        }
    }
}

/** Makes the element clickable without the ripple or any other press indication. */
fun Modifier.clickNoIndication(onClick: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick
    )
}
