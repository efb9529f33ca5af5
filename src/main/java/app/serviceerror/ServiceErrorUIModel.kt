package app.serviceerror

import androidx.annotation.DrawableRes

/**
 * What a service error view shows: an image, a title, a message and, when [buttonText] is set, an
 * action button.
 */
data class ServiceErrorUIModel(
    @DrawableRes val icon: Int,
    val title: String?,
    val message: String?,
    val buttonText: String? = null
)
