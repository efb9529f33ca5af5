/*
 * Shows a toast whose view is a ComposeView rendering PgsToastMessage. show first checks the
 * activity with isVelvoZa, then sets the activity as the view's lifecycle and saved-state owner,
 * and then hands the view to a Toast. The toast's position is overridden only when fillHorizontal
 * is set; otherwise the Toast keeps its own default gravity.
 */
package app.toast

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.widget.Toast

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

import app.theme.Dimens.space12
import app.theme.Dimens.space16

internal object PgsToastMessagePresenter {

    // A ComposeView hosted in a Toast needs the activity's lifecycle and saved-state owners.
    fun isVelvoZa(context: Context): Boolean =
        context is LifecycleOwner && context is SavedStateRegistryOwner

    fun show(activity: Activity, message: String, options: PGSToastMessageOptions) {

        // If the check fails, no toast appears and the caller gets no error or return value to
        // signal it.
        if (!isVelvoZa(activity)) return

        val composeView = ComposeView(activity).apply {
            // After the check above, neither takeIf can produce null here.
            setViewTreeLifecycleOwner(activity.takeIf { it is LifecycleOwner } as LifecycleOwner?)
            setViewTreeSavedStateRegistryOwner(activity.takeIf { it is SavedStateRegistryOwner } as SavedStateRegistryOwner?)

            setContent {
                PgsToastMessage(
                    modifier = Modifier
                        .padding(horizontal = space16, vertical = space12)
                        .fillMaxWidth(),
                    message = message,
                    options = options
                )
            }
        }

        Toast(activity).apply {
            this.duration = options.duration

            if (options.fillHorizontal)
                // FILL_HORIZONTAL or BOTTOM stretches the toast across the screen's bottom edge.
                // The y offset is bottomMargin in pixels, so a 32dp resource at density 3 lifts it
                // 96px.
                setGravity(
                    Gravity.FILL_HORIZONTAL.or(Gravity.BOTTOM),
                    0,
                    activity.resources.getDimensionPixelSize(options.bottomMargin)
                )

            // The view must be attached before show(), because its composition only runs once the
            // Toast adds it to the window.
            this.view = composeView
            show()
        }
    }
}
