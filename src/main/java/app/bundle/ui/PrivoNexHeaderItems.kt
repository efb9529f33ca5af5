/*
 * Holds two composable lambdas, each created once as an object field through
 * composableLambdaInstance so callers reuse the same instances. BackgroundImageItem fits the
 * drawable adp_sliding_sky_bg to the available height. AnimatedTextContent hands each new string
 * it receives to o2_2.b together with AppTypography.timerText.
 */
package app.bundle.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.o2_2

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.theme.AppTypography
import com.renbefen.pegasus.R
import androidx.compose.runtime.internal.composableLambdaInstance
import resources.DrawableResources

object PrivoNexHeaderItems {

    /**
     * Neither the item scope nor the index is read, so every index draws the same image. The
     * painter is loaded through DrawableResources.painter with the current composer.
     */
    val BackgroundImageItem: Function4<LazyItemScope, Int, Composer, Int, Unit> =
        composableLambdaInstance(
            -630786462,
            false
        ) { item: LazyItemScope, index: Int, composer: Composer, changed: Int ->
            if ((changed and 0x281) == 128 && composer.skipping) {
                // Skipping happens only when the changed bits masked with 0x281 equal 128 and the
                // composer reports skipping; the group then keeps what it last composed.
                composer.skipToGroupEnd()
            } else {
                val modifier = Modifier.fillMaxHeight()
                (@Composable {
                    // FillHeight scales the image to the height that fillMaxHeight gives it and
                    // keeps its aspect ratio, so its width follows the image's proportions.
                    Image(
                        painter = DrawableResources.painter(
                        R.drawable.adp_sliding_sky_bg,
                        composer,
                        0
                    ),
                        contentDescription = "",
                        modifier = modifier,
                        contentScale = ContentScale.FillHeight,
                    )
                } as (Composer, Int) -> Unit)(composer, 0)
            }
        } as Function4<LazyItemScope, Int, Composer, Int, Unit>

    /**
     * There is no skip check here, so every call forwards newTime. The changed bits are shifted
     * right by three and masked with 0xe, so changed 0x10 gives 0x10 shr 3 = 2, and 2 and 0xe = 2.
     */
    val AnimatedTextContent: Function4<AnimatedContentScope, String, Composer, Int, Unit> =
        composableLambdaInstance(
            2014711413,
            false
        ) { scope: AnimatedContentScope,
            newTime: String,
            composer: Composer,
            changed: Int ->
            o2_2.b(
                newTime,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                AppTypography.timerText,
                composer,
                changed shr 3 and 0xe,
                0x180000,
                65534
            )
        } as Function4<AnimatedContentScope, String, Composer, Int, Unit>
}
