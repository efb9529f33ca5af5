package app.meal.list

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.flow2.ResourceUtils
import com.renbefen.pegasus.R

/**
 * The headers above the free and paid meal sections: information once the free meals are chosen
 * for everyone, a warning while they are not, and the mandatory-meal warning. The subtitle and
 * its indicator icon show only on an expanded header; warnings use the error colour.
 */
enum class HeaderType(
    @StringRes val titleStringId: Int,
    @StringRes val subtitleStringId: Int?,
    @DrawableRes val indicatorStringId: Int?,
    private val isWarning: Boolean,
) {
    FREE_INFO(R.string.ssr_meal_freeMealList_header_title, R.string.ssr_meal_freeMealList_header_info_text, R.drawable.v2_ic_filled_tiny_checkmark, false),
    FREE_WARNING(R.string.ssr_meal_freeMealList_header_title, R.string.ssr_meal_freeMealList_header_warning_text, R.drawable.v2_ic_filled_small_warning, true),
    PAID_INFO(R.string.ssr_meal_paidMealList_header_title, R.string.ssr_meal_paidMealList_header_info_text, null, false),
    PAID_WARNING(R.string.ssr_meal_paidMealList_header_title, R.string.ssr_meal_paidMealList_header_warning_text, R.drawable.v2_ic_filled_small_warning, true),
    MANDATORY_WARNING(R.string.ssr_meal_freeMealList_header_title, R.string.ssr_meal_mandatoryMealList_header_warning_text, R.drawable.v2_ic_filled_small_warning, true);

    /** The colour resource that tints the indicator icon. */
    fun indicatorColor(): Int = if (isWarning) R.color.error else R.color.success

    @ColorInt
    fun textColor(): Int = ResourceUtils.getColor(if (isWarning) R.color.error else R.color.grey600)
}
