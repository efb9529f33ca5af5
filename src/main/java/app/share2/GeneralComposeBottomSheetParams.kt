/*
 * Gathers every setting a general bottom sheet needs into one immutable value. It holds the
 * content (icon, animation, title, description and two buttons), the padding, alignment and text
 * styles, and the click callbacks. Content fields default to null, while layout and styling
 * default to theme dimensions and typography.
 */
package app.share2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Alignment
import app.expandable.options.PgsIconOptions
import androidx.compose.ui.text.style.TextAlign
import app.text.style2.TextStyle2
import app.theme.AppTypography
import app.theme.Dimens
import androidx.compose.ui.unit.Dp
import com.renbefen.pegasus.R

/**
 * Every property has a default, so callers pass only what differs and use copy() for variants. The
 * style defaults such as AppTypography.titleDefault() are evaluated again at each construction
 * that omits them. The callbacks default to empty lambdas, so a click with no handler simply does
 * nothing. Both buttons accept either a resource id or a string.
 */
data class GeneralComposeBottomSheetParams(
    val iconResId: Int? = null,
    val titleResId: Int? = null,
    val descriptionResId: Int? = null,
    val primaryButtonTextResId: Int? = null,
    val primaryButtonText: String? = null,
    val secondaryButtonTextResId: Int? = null,
    val secondaryButtonText: String? = null,
    val closeIcon: Int = R.drawable.ic_line_x_small_cross,
    val lottieFile: Int? = null,
    val iconSize: Dp = Dimens.space64,
    val iconOptions: PgsIconOptions = PgsIconOptions(),
    val iconTopOffset: Dp? = null,
    val horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    val titleTextStyle: TextStyle2 = AppTypography.titleDefault(),
    val titleTextPadding: PaddingValues = PaddingValues(horizontal = Dimens.space24),
    val titleAlignment: TextAlign = TextAlign.Center,
    val descriptionTextStyle: TextStyle2 = AppTypography.descriptionDefault(),
    val descriptionTextPadding: PaddingValues = PaddingValues(
        start = Dimens.space24,
        top = Dimens.space8,
        end = Dimens.space24,
        bottom = Dimens.space24
    ),
    val primaryButtonPadding: PaddingValues = PaddingValues(
        start = Dimens.space24,
        end = Dimens.space24,
        bottom = Dimens.space16
    ),
    val secondaryButtonPadding: PaddingValues = PaddingValues(
        horizontal = Dimens.space24,
        vertical = Dimens.space16
    ),
    val descriptionTextAlignment: TextAlign = TextAlign.Center,
    val showDragHandle: Boolean = true,
    val showCloseIcon: Boolean = true,
    val onCloseIconClicked: () -> Unit = {},
    val onPrimaryActionButtonClicked: () -> Unit = {},
    val onSecondaryActionButtonClicked: () -> Unit = {},
)
