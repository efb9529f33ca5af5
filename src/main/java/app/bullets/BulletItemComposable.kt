/*
 * Draws one bulleted line: a fixed bullet image, then the given text model through
 * PgsTextRenderer, spaced apart in a row. The object wraps the top-level function under two more
 * call forms and passes all four arguments through unchanged, so either call form gives the same
 * result as calling the function directly.
 */
package app.bullets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import app.theme.Dimens
import com.renbefen.pegasus.R
import pgs.ui.PgsTextRenderer
import pgs.ui.PgsTextUiModel

@Composable
fun RenderBulletItem(
    model: PgsTextUiModel,
    contentDescription: String,
    modifier: Modifier = Modifier,
    bulletSize: Dp = Dimens.space16
) {

    // Top alignment with the bullet's small top padding keeps the bullet beside the first line
    // when the text wraps onto several lines.
    Row(modifier = modifier, verticalAlignment = Alignment.Top) {
        // The content description sits on the image, so the bullet is what accessibility
        // announces; RenderBulletList passes the item's 1-based position here.
        Image(
            painterResource(R.drawable.v2_ic_filled_tiny_bullet_first),
            contentDescription = contentDescription,
            modifier = Modifier
                .padding(top = Dimens.space2)
                .size(bulletSize)
        )

        PgsTextRenderer(
            model,
            Modifier.padding(start = Dimens.space8)
        )
    }
}

/**
 * The same bullet item under the name some screens call it by: BulletItemComposable(...) or
 * BulletItemComposable.RenderBulletItem(...).
 */
object BulletItemComposable {
    @Composable
    fun RenderBulletItem(
        model: PgsTextUiModel,
        contentDescription: String,
        modifier: Modifier = Modifier,
        bulletSize: Dp = Dimens.space16,
    ) = app.bullets.RenderBulletItem(model, contentDescription, modifier, bulletSize)

    /**
     * As an operator, invoke lets the object be called like a function, as
     * BulletItemComposable(model, description).
     */
    @Composable
    operator fun invoke(
        model: PgsTextUiModel,
        contentDescription: String,
        modifier: Modifier = Modifier,
        bulletSize: Dp = Dimens.space16,
    ) = app.bullets.RenderBulletItem(model, contentDescription, modifier, bulletSize)
}
