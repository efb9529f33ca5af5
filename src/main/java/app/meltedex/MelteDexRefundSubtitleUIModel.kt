/*
 * Describes one refund subtitle row as a parcelable model: a string resource, a text style and
 * four margin dimension resources, by default medium sides, an extra-small top and a zero bottom.
 */
package app.meltedex

import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import app.cards.CustomMargin
import com.renbefen.pegasus.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class MelteDexRefundSubtitleUIModel(
    @StringRes val subtitle: Int,
    @StyleRes val textStyle: Int = R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
    override val margin: CustomMargin = CustomMargin(
        left = R.dimen.space_medium,
        top = R.dimen.space_x_small,
        right = R.dimen.space_medium,
        bottom = R.dimen.zero
    )
) : BaseUiModel(1), Parcelable
