package errorview

import androidx.annotation.DrawableRes
import com.renbefen.pegasus.R

/**
 * What the error view (PGSErrorView) shows: an icon, a title and message, the action button's
 * text, the space above that button and whether the button takes the rounded style.
 */
data class ErrorViewUiModel(
    @DrawableRes val errorIcon: Int = R.drawable.ic_error,
    val title: String = "",
    val message: String = "",
    val buttonText: String = "",
    val buttonSpacing: Int = 0,
    val applyRoundedButtonStyling: Boolean = false,
)
