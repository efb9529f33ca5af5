package app.meltedex

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * An action button row: its background, its text and what a tap does.
 */
class MelteDexButtonUiModel(
    @DrawableRes val backgroundId: Int,
    @StringRes val textId: Int,
    val clickListener: () -> Unit
) : BaseUiModel(8)
