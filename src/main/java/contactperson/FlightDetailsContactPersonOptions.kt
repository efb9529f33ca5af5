/*
 * Holds the contact person card's data: name, phone and email strings plus the edit button's icon,
 * label and click handler, which by default does nothing.
 */
package contactperson

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.renbefen.pegasus.R

data class FlightDetailsContactPersonOptions(
    val fullName: String,
    val phoneNumber: String,
    val email: String,
    @DrawableRes val editButtonIconResId: Int = R.drawable.ic_line_x_small_edit,
    @StringRes val editButtonTextResId: Int = R.string.torreNor_timelineView_contactPersonComponent_edit_button,
    val onEditButtonClick: () -> Unit = {
        // no op
    },
)
