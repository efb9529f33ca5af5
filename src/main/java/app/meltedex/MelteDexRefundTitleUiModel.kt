package app.meltedex

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * The title row of a seat refund screen, with an optional icon above it.
 */
@Parcelize
data class MelteDexRefundTitleUiModel(
    @DrawableRes val icon: Int? = null,
    @StringRes val title: Int
) : BaseUiModel(0), Parcelable
