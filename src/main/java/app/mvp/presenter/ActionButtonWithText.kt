/*
 * Parcelable toolbar action pairing a text label with its click callback.
 */
package app.mvp.presenter

import kotlinx.parcelize.Parcelize

@Parcelize
data class ActionButtonWithText(
    val actionText: String,
    val onClick: () -> Unit
) : ToolbarActionType()
