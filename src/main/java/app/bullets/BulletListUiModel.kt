/*
 * Holds the settings RenderBulletList reads to draw a titled bullet list. Every property has a
 * default, so a list can be built from the title and items alone.
 */
package app.bullets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.expandable.options.PgsIconOptions
import app.theme.AppTypography
import app.theme.Dimens
import pgs.ui.PgsTextUiModel

class BulletListUiModel(
    val title: String = "",
    val titleStyle : TextStyle = AppTypography.titleTextStyle(),
    val titleArrangement: Arrangement.Horizontal = Arrangement.Start,
    val titlePadding : PaddingValues = PaddingValues(0.dp, 0.dp),
    val titleIcon: Int? = null,
    val titleIconSize: Dp = Dimens.space24,
    val titleIconOptions : PgsIconOptions = PgsIconOptions(),
    val contentPadding : PaddingValues = PaddingValues(0.dp, 0.dp),
    val bulletSize : Dp = Dimens.space16,
    val bulletItemList: List<PgsTextUiModel> = emptyList()
)
