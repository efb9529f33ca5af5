/*
 * Lays out a full-width titled list: a title row with an optional icon, then one bullet item per
 * text model, in list order. Every size, padding, style and arrangement comes from
 * BulletListUiModel, and all items share the same contentPadding and bulletSize.
 */
package app.bullets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.expandable.options.PgsIcon

@Composable
fun RenderBulletList(
    uiModel: BulletListUiModel,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is kept and full width is added after it. Each bullet's content
    // description is its 1-based index, so the third item is announced as "3". With an empty
    // bulletItemList only the title row is drawn.
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // Title
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = uiModel.titleArrangement
        ) {
            // The icon is drawn only when titleIcon is non-null, and it reuses the title text as
            // its content description.
            uiModel.titleIcon?.also {
                PgsIcon(
                    iconId = it,
                    modifier = Modifier.size(uiModel.titleIconSize),
                    contentDescription = uiModel.title,
                    options = uiModel.titleIconOptions
                )
            }

            // The text follows the icon, and titleArrangement places both of them together within
            // the row.
            Text(
                text = uiModel.title,
                modifier = Modifier.padding(uiModel.titlePadding),
                style = uiModel.titleStyle
            )
        }

        // Bullet Items
        uiModel.bulletItemList.forEachIndexed { index, item ->
            RenderBulletItem(
                model = item,
                contentDescription = (index+1).toString(),
                modifier = Modifier.padding(uiModel.contentPadding),
                bulletSize = uiModel.bulletSize
            )
        }
    }
}
