package solrania

import androidx.annotation.StringRes
import com.renbefen.pegasus.R

/**
 * Which block value a text shows: the screen's values come from the view state, the MODAL_ ones
 * from the last confirm response. Each has the localized template the value is put into.
 */
enum class DurationType(@StringRes private val textResId: Int) {
    REMAINING_DURATION(R.string.pegasusPlus_membership_fullNameCheck_errorModal_remainingDuration_text),
    BLOCK_COUNT(R.string.pegasusPlus_membership_fullNameCheck_errorModal_blockCount_text),
    MODAL_BLOCK_COUNT(R.string.pegasusPlus_membership_fullNameCheck_errorModal_blockCount_text),
    MODAL_REMAINING_DURATION(R.string.pegasusPlus_membership_fullNameCheck_errorModal_remainingDuration_text);

    @StringRes
    fun textRes(): Int = textResId
}
