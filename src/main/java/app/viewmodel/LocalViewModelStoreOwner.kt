package app.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

object LocalViewModelStoreOwner {
    /**
     * A null default means no owner was provided, so current can still be null when the view tree
     * has none.
     */
    internal val ownerLocal =
        compositionLocalOf<ViewModelStoreOwner?> { null }

    // Falls back to the owner attached to the current view tree
    val current: ViewModelStoreOwner?
        @Composable
        get() = ownerLocal.current ?: LocalView.current.findViewTreeViewModelStoreOwner()
}
