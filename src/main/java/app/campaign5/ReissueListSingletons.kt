package app.campaign5

import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import animation.formatWithPreviewFallback
import app.text.style2.TextStyle2
import app.theme.AppTypography
import app.theme.Dimens
import com.renbefen.pegasus.R
import composablelambda.ComposableLambdaFactory

/**
 * Composable lambdas used as lazy list items of the reissue bundle summary,
 * created once and shared as singletons: a spacer, the "native total amount
 * info" subtitle and a spacer with top padding.
 */
object ReissueListSingletons {

    /**
     * Each item lambda is built once when the object initialises and handed to the lazy list as
     * the same instance every time.
     */
    val spacerItem: Function3<LazyItemScope, Composer, Int, Unit> = ComposableLambdaFactory.composableLambdaInstance(
        -263410736,
        false,
        SpacerItem,
    ) as Function3<LazyItemScope, Composer, Int, Unit>

    val subtitleItem: Function3<LazyItemScope, Composer, Int, Unit> = ComposableLambdaFactory.composableLambdaInstance(
        -1882546567,
        false,
        TotalAmountSubtitleItem,
    ) as Function3<LazyItemScope, Composer, Int, Unit>

    val bottomSpacerItem: Function3<LazyItemScope, Composer, Int, Unit> = ComposableLambdaFactory.composableLambdaInstance(
        -1499873097,
        false,
        BottomSpacerItem,
    ) as Function3<LazyItemScope, Composer, Int, Unit>

    /** A list item holding a spacer with the default modifier. */
    private object SpacerItem : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
            // The body runs unless the masked change bits equal 16 and the composer is skipping;
            // itemScope is never read, so only that state decides.
            if ((changed and 0x51) != 16 || !composer.skipping) {
                SpacerKt.Spacer(Modifier, composer, 6)
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    /** The "native total amount info" subtitle text item. */
    private object TotalAmountSubtitleItem : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
            if ((changed and 0x51) != 16 || !composer.skipping) {
                // The subtitle takes no format arguments, so the resolved string is used exactly
                // as stored.
                val text: String = formatWithPreviewFallback(
                    R.string.reissueBundleSummary_native_totalAmountInfo_subtitle,
                    emptyArray<Any>(),
                    composer,
                    64,
                )
                val textStyle: TextStyle2 = AppTypography.subtitleStyle
                TextKt.Text(
                    text,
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
                    textStyle,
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

    /** A spacer item with top padding. */
    private object BottomSpacerItem : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
            // Same skip rule as the other items; when skipped, the earlier spacer is kept.
            if ((changed and 0x51) != 16 || !composer.skipping) {
                // Dimens.space16 is the only nonzero value given; the other three are 0f.
                SpacerKt.Spacer(
                    androidx.compose.foundation.layout.s0_2.m(
                        Modifier,
                        0f,
                        Dimens.space16,
                        0f,
                        0f,
                        13,
                        null,
                    ),
                    composer,
                    6,
                )
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
