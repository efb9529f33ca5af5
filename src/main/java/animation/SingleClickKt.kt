package animation

import android.os.SystemClock
import androidx.compose.foundation.clickable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * A click that fires once per tap burst: taps within half a second of the last handled one are
 * ignored, so a double tap does not run the action twice.
 */
fun Modifier.clickableSingle(onClick: () -> Unit): Modifier = composed {
    var lastClickTime by remember { mutableLongStateOf(0L) }
    clickable {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= 500L) {
            lastClickTime = now
            onClick()
        }
    }
}
