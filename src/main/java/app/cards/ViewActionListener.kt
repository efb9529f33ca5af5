package app.cards

import android.view.View

/**
 * Callbacks for a click on a view and for dismissal.
 */
interface ViewActionListener {
    fun onViewClicked(view : View)
    fun onDismiss()
}
