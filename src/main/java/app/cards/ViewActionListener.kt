package app.cards

import android.view.View

/**
 * Callbacks for a view becoming stuck (pinned) and for its dismissal.
 */
interface ViewActionListener {
    fun onStick(view : View?)
    fun onDismiss()
}
