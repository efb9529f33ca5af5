/*
 * Fragment helpers that tie Flow collection to the view lifecycle and make the activity's status
 * bar transparent.
 */
package animation

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.homepage2.WindowInsetHelper

fun <T> Fragment.collectInViewLifecycle(flow: Flow<T>, action: suspend (T) -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        // Collection stops when the view drops below STARTED and starts again when it returns, and
        // collectLatest cancels an unfinished action when a new value arrives.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectLatest(action)
        }
    }
}



fun Fragment.clearWindowFlags() {
    // Nothing happens when the fragment has no activity or the activity has no window.
    activity?.window?.let { window ->
        WindowInsetHelper.makeStatusBarTransparent(window)
    }
}
