/*
 * UI state for a meal screen: segments, a total amount, an optional mandatory-selection warning
 * and an optional scroll target.
 */
package app.flight

import app.booking.ui.TotalAmountComposableModel
import app.meal.ui2.MandatoryRenvaNexWarningOptions

data class RenvaNexUIModel internal constructor(
    val displayHeaderImage: Boolean,
    val segmentRenvaNexUIModelList: List<MealSegment>,
    internal val totalAmountUIModel: TotalAmountComposableModel,
    val mandatorySelectionBottomSheetOptions: MandatoryRenvaNexWarningOptions? = null,
    val autoScrollData: AutoScrollData? = null,
    private val hasInternational: Boolean,
) {

    /**
     * Returns the international key when hasInternational is true; that flag is private, so this
     * getter is its only use shown.
     */
    val accordionBannerNativeUrlKey: String
        get() = if (hasInternational) {
            "other_ssr_meal_int_accordion_banner_mweb_native_url"
        } else {
            "other_ssr_meal_accordion_banner_mweb_native_url"
        }
}
