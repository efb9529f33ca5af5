/*
 * Immutable display model for a home action card: a title and message with text styles, an
 * optional badge, and optional animation and icon drawables.
 */
package app.cards

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import com.renbefen.pegasus.R

/**
 * Every property has a default, so a bare constructor call gives empty texts, grey caption styles,
 * a hidden badge and no autoplay; the nullable resource IDs stay null unless given.
 */
data class HomeActionCardUIModel(val title: String = "",
                                 val message: String = "",
                                 @StyleRes val titleTextAppearance: Int = R.style.PGSTextAppearance_CaptionText_RobotoRegular_GreyBase,
                                 @StyleRes val messageTextAppearance: Int = R.style.PGSTextAppearance_CaptionText_RobotoBold_GreyBase,
                                 val badgeText: String = "",
                                 val showBadge: Boolean = false,
                                 val autoPlayAnimation: Boolean = false,
                                 @DrawableRes val animationSrc: Int? = null,
                                 @DrawableRes val iconSrc: Int? = null,
                                 @ColorRes val badgeTintColor: Int? = null)

/** The same model under the name its views use. */
typealias HomeActionCardUiModel = HomeActionCardUIModel
