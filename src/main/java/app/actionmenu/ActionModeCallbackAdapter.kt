/*
 * Adapts the platform ActionMode.Callback2 to an ActionCallback delegate by forwarding the menu
 * callbacks and copying the delegate's content rectangle into the rect the platform supplies.
 */
package app.actionmenu

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

class ActionModeCallbackAdapter(
    private val delegate: ActionCallback
) : ActionMode.Callback2() {

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return delegate.onCreateActionMode(mode, menu)
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return delegate.onPrepareActionMode(mode, menu)
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return delegate.onActionItemClicked(mode, item)
    }

    /**
     * The mode argument is not passed on, because the delegate's onDestroyActionMode takes no
     * parameters.
     */
    override fun onDestroyActionMode(mode: ActionMode?) {
        delegate.onDestroyActionMode()
    }

    override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
        val r = delegate.contentRect
        // Each edge goes through toInt(), so a fractional edge is truncated toward zero (10.7
        // becomes 10); when outRect is null, nothing is written.
        outRect?.set(
            r.left.toInt(),
            r.top.toInt(),
            r.right.toInt(),
            r.bottom.toInt()
        )
    }
}
