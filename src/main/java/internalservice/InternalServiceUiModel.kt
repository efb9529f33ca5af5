package internalservice

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.additionalservices.AdditionalServicesUiModel

/**
 * A service the app sells itself (seat, meal, baggage, IFE, gift card, the in-flight menu). The
 * image is looked up by its string id and shown over the placeholder; navigationFlow says which
 * flow a click opens.
 */
data class InternalServiceUiModel(
    @StringRes val backgroundId: Int,
    @DrawableRes val backgroundPlaceHolderResId: Int,
    val title: String,
    val description: String,
    val navigationFlow: Int,
) : AdditionalServicesUiModel
