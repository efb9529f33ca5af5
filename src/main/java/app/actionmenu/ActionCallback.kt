package app.actionmenu

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.compose.ui.geometry.Rect

/**
 * The text action mode's callbacks as ActionModeCallbackAdapter hands them on, with the bounds of
 * the selected content the floating toolbar is placed against.
 */
interface ActionCallback {

    val contentRect: Rect

    fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean

    fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean

    fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean

    fun onDestroyActionMode()
}
