/*
 * Configures the look and thresholds of SwipeToActionCallback; only text and iconResId have no
 * default.
 */
package app.swipe

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import com.renbefen.pegasus.R

/**
 * maxSwipePercentage is a fraction of the row width, while actionDoneThreshold is a fraction of
 * the RecyclerView width.
 */
data class SwipeToActionUIModel(
    val text: String,
    @DrawableRes val iconResId: Int,
    val maxSwipePercentage: Float = .4f,
    val actionDoneThreshold: Float = .15f,
    val itemViewTypes: List<Int> = listOf(0),
    @DimenRes val cornerRadiusResId: Int = R.dimen.space_x_small,
    @StyleRes val textAppearanceResId: Int = R.style.PGSTextAppearance_CaptionText_RobotoBold_GreyBase,
    @ColorRes val backgroundColorResId: Int = R.color.neutral_white,
    @ColorRes val foregroundColorResId: Int = R.color.grey101,
    @StringRes val font: Int = R.string.roboto_medium
)
