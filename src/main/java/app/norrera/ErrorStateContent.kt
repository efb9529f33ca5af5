/*
 * Holds two composable content lambdas for an error screen. One shows the back-button label, taken
 * from a string resource and styled with AppTypography.buttonTextStyle. The other places
 * PrivoNexErrorScreen.ErrorContent inside the caller's paddings. Each public val forwards its
 * arguments to a render method in a private object, which either emits its content or calls
 * skipToGroupEnd.
 */
package app.norrera

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.c2_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import animation.formatWithPreviewFallback
import app.theme.AppTypography
import app.theme.Dimens
import com.renbefen.pegasus.R

object ErrorStateContent {
    val backButtonLambda: (Composer, Int) -> Unit = w0.c_2.c(379052833, false) { composer: Composer, i: Int ->
        BackButtonContent.renderBackButtonText(composer, i)
    } as (Composer, Int) -> Unit

    val errorContentLambda: (PaddingValues, Composer, Int) -> Unit =
        w0.c_2.c(-1115308245, false) { paddings: PaddingValues, composer: Composer, i: Int ->
            ErrorButtonContent.renderPaddedErrorButton(paddings, composer, i)
        } as (PaddingValues, Composer, Int) -> Unit

    private object ErrorButtonContent {
        fun renderPaddedErrorButton(paddings: PaddingValues, composer: Composer, i: Int) {
            var dirty = i
            // Record whether the paddings changed when the caller did not say so
            if ((i and 14) == 0) {
                dirty = i or (if (composer.changed(paddings)) 4 else 2)
            }
            // Skips only when dirty masked with 91 equals 18 and the composer is skipping.
            // Example: i = 16 leaves the padding bits empty, so unchanged paddings give dirty 18
            // and a skip, while changed ones give 20, which masks to 16 and recomposes.
            if ((dirty and 91) != 18 || !composer.skipping) {
                PrivoNexErrorScreen.ErrorContent(
                    modifier = Modifier.padding(paddings).padding(top = Dimens.space40).padding(horizontal = Dimens.space16),
                    onErrorButtonClick = { },
                    composer,
                    48,
                    0,
                    )
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    private object BackButtonContent {
        fun renderBackButtonText(composer: Composer, i: Int) {
            // The label is not emitted again only when i masked with 11 equals 2 and the composer
            // is skipping; for example, i = 3 masks to 3 and always renders.
            if ((i and 11) != 2 || !composer.skipping) {
                c2_2.b(
                    formatWithPreviewFallback(
                        R.string.privoNexList_errorScreen_back_button,
                        emptyArray<Any>(),
                        composer,
                        64,
                        ),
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
                    AppTypography.buttonTextStyle,
                    composer,
                    0,
                    1572864,
                    65534,
                    )
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
