/*
 * Describes what an error view shows: an icon, a title, a message, button text, button spacing and
 * button styling.
 */
package errorview

import androidx.annotation.DrawableRes
import app.flow2.ResourceUtils
import app.localization.LocalizedStrings
import com.renbefen.pegasus.R

/**
 * Each default is looked up through LocalizedStrings or ResourceUtils when a model is built
 * without that argument.
 */
data class ErrorViewUIModel(
    @DrawableRes val errorIcon: Int = R.drawable.ic_availability_no_flight,
    val title: String = LocalizedStrings.getString(R.string.flightDetails_emptyState_title),
    val message: CharSequence = "",
    val buttonText: String = LocalizedStrings.getString(R.string.general_tryAgain_button),
    val buttonSpacing: Int = ResourceUtils.getDimensionPixelSize(R.dimen.error_view_button_spacing),
    val applyRoundedButtonStyling: Boolean = false
)
