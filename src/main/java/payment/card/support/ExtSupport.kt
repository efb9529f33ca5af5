package ext

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

enum class MarginSide { START, TOP, END, BOTTOM }

/** Sets one margin of the view, keeping the others. */
fun View.setMargin(size: Int, side: MarginSide) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    when (side) {
        MarginSide.START -> params.marginStart = size
        MarginSide.TOP -> params.topMargin = size
        MarginSide.END -> params.marginEnd = size
        MarginSide.BOTTOM -> params.bottomMargin = size
    }
    layoutParams = params
}

/** A click listener that ignores taps coming within the interval of the last handled one. */
fun View.setDebouncedClickListener(intervalMillis: Long = 600L, onClick: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= intervalMillis) {
            lastClick = now
            onClick(view)
        }
    }
}

/** Collects the flow while the fragment's view is started. */
fun <T> Fragment.collectWithLifecycle(flow: Flow<T>, action: suspend (T) -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { action(it) }
        }
    }
}
