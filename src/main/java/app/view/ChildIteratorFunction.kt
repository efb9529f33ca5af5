/*
 * Gives a view's child iterator, or null when it has no children.
 */
package app.view

import android.view.View
import android.view.ViewGroup

internal val ChildIteratorFunction: (View) -> Iterator<View>? = {
    when (it) {
        is ViewGroup -> it.childrenSequence().iterator()
        else -> null
    }
}
