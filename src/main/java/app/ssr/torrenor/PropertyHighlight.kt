package app.ssr.torrenor

import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import com.renbefen.pegasus.R

/**
 * How an SSR row's property text is marked: green when the service is included, red when it is
 * not, plain when the question does not apply. The row draws the background behind the text and
 * sets its text appearance.
 */
enum class PropertyHighlight(
    @DrawableRes val backgroundResId: Int?,
    @StyleRes val textAppearance: Int
) {
    GREEN(R.drawable.bg_property_highlight_green, R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_GreyBase),
    RED(R.drawable.bg_property_highlight_red, R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_GreyBase),
    NONE(null, R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase)
}
