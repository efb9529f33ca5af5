/*
 * Parcelable toolbar action describing an icon button: a drawable, optional color tints, and a
 * click callback that defaults to doing nothing.
 */
package app.mvp.presenter

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class ActionButtonWithIcon(
    @DrawableRes val actionIcon: Int,
    @ColorRes val tint: Int? = null,
    @ColorRes val outerTint: Int? = null,
    @ColorRes val innerTint: Int? = null,
    val onClick: () -> Unit = { }
) : ToolbarActionType()
