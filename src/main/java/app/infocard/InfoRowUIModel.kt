/*
 * Describes one key/value row of an info card, holding its text, style and dimension resources,
 * the gravity and layout weight of each side, and divider settings. The class and all of its
 * properties are open, so subclasses can override any of them.
 */
package app.infocard

import android.os.Parcelable
import android.view.Gravity
import androidx.annotation.DimenRes
import androidx.annotation.StyleRes
import animation.placeholderOrEmpty
import app.booking.model.StringPair
import com.renbefen.pegasus.R
import kotlinx.parcelize.Parcelize

/**
 * If pair is not passed, it is computed from the keyText argument through placeholderOrEmpty when
 * the row is constructed. Left, top and right padding and both divider margins default to -1
 * rather than to a dimension resource. The divider fields are var, so they can change after
 * construction.
 */
@Parcelize
open class InfoRowUIModel(open val keyText: String? = null,
                          open val pair: StringPair = StringPair(keyText.placeholderOrEmpty()),
                          @StyleRes open val keyTextAppearance: Int = R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
                          @StyleRes open val valueTextAppearance: Int = R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
                          @DimenRes open val paddingLeftRes: Int = -1,
                          @DimenRes open val paddingTopRes: Int = -1,
                          @DimenRes open val paddingRightRes: Int = -1,
                          @DimenRes open val paddingBottomRes: Int = R.dimen.space_xx_small,
                          open val keyGravity: Int = Gravity.START,
                          open val valueGravity: Int = Gravity.END,
                          open val keyWeight: Int = 1,
                          open val valueWeight: Int = 1,
                          open var dividerVisible: Boolean = false,
                          @DimenRes open var dividerMarginTopRes: Int = -1,
                          @DimenRes open var dividerMarginBottomRes: Int = -1
) : Parcelable
