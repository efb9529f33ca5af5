/*
 * Shows Compose content in an activity, reusing a ComposeView already first under
 * android.R.id.content or creating and attaching a new one. Before a new view is attached, the
 * activity is set as the decor view's owners wherever none exists.
 */
package velvoza

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import a5.d_2
import com.valranix.appconnect.sdk.AppConnectInternal

fun ComponentActivity.setComposeContent(
    parent: CompositionContext? = null,
    content: @Composable () -> Unit,
) {
    // Only the first child is checked; any other view type casts to null, so a new ComposeView
    // replaces the content.
    val existingComposeView = (AppConnectInternal.findViewById(window.decorView, android.R.id.content) as ViewGroup)
        .getChildAt(0) as? ComposeView

    if (existingComposeView != null) {
        with(existingComposeView) {
            setParentCompositionContext(parent)
            setContent(content)
        }
    } else {
        ComposeView(this).apply {
            setParentCompositionContext(parent)
            setContent(content)

            // Owners go on the decor view before setContentView attaches the view, because
            // composition looks them up in the view tree.
            this@setComposeContent.initViewTreeOwners()
            this@setComposeContent.setContentView(this, wrapContentParams)
        }
    }
}

val wrapContentParams =
    ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

// Helpers for setting up the ViewTree owners from the activity:
fun ComponentActivity.initViewTreeOwners() {
    val decorView = window.decorView
    // Each owner is set only when absent, so existing owners are kept.
    if (decorView.findViewTreeLifecycleOwner() == null) {
        decorView.setViewTreeLifecycleOwner(this)
    }
    if (decorView.findViewTreeViewModelStoreOwner() == null) {
        decorView.setViewTreeViewModelStoreOwner(this)
    }
    if (d_2.a(decorView) == null) {
        d_2.b(decorView, this)
    }
}
