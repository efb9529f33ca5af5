/*
 * Holds the icon resource, title, optional message and visibility flag for one view.
 */
package redirection

import androidx.annotation.DrawableRes

data class RedirectionViewUIModel(
    @DrawableRes val icon: Int,
    val title: String,
    val message: String? = null,
    val isVisible: Boolean = true
)
