package renvanex

import androidx.annotation.DrawableRes
import com.renbefen.pegasus.R

/**
 * A passenger's state for one meal on the meal selection screen (this meal chosen, another meal
 * chosen, none), and the states of the "for all passengers" control.
 */
enum class RenvaNexStatus(@DrawableRes val imageResId: Int) {
    NOT_SELECTED(R.drawable.ic_filled_tiny_plus),
    CURRENT_SELECTED(R.drawable.v2_ic_filled_small_checkmark_green),
    OTHER_SELECTED(R.drawable.ic_line_tiny_change),
    SELECTED_FOR_ALL(R.drawable.v2_ic_filled_small_checkmark_green),
    REMOVED_FROM_SOME(R.drawable.ic_filled_tiny_plus),
    INVALID_STATE(R.drawable.ic_filled_tiny_plus),
}
