package app.meal.ui2

import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.p_2
import androidx.compose.foundation.layout.s0_2
import androidx.compose.foundation.lazy.b_2
import androidx.compose.material3.e0_2
import androidx.compose.material3.o2_2
import androidx.compose.runtime.a_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.x_2
import animation.formatWithPreviewFallback
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import com.renbefen.pegasus.R
import o0.e2_2
import o0.h3_2
import o0.h_2
import w0.c_2

/**
 * Three shared lambdas for the meal list: a divider, the area header with its info text, and the
 * comp button label.
 */
object MealComponentComposables {
    val mealDividerItem: Function3<b_2, a_2, Int, Unit> = c_2.c(
        -1257783368,
        false,
        MealDividerItemLambda) as Function3<b_2, a_2, Int, Unit>

    val mealAreaItem: Function3<b_2, a_2, Int, Unit> = c_2.c(
        -326687002,
        false,
        MealAreaItemLambda) as Function3<b_2, a_2, Int, Unit>

    val mealCompButton: Function2<a_2, Int, Unit> = c_2.c(
        -1111542051,
        false,
        MealCompButtonLambda) as Function2<a_2, Int, Unit>

    object MealDividerItemLambda : Function3<b_2, a_2, Int, Unit> {
        override fun invoke(
            p1: b_2,
            p2: a_2,
            p3: Int
        ) {
            renderDividerItem(p1, p2, p3)
        }

        private fun renderDividerItem(
            itemScope: b_2,
            composer: a_2,
            changed: Int
        ) {
            // The three-argument lambdas test changed against 81/16, while the two-argument ones
            // test it against 11/2. 81 is binary 1010001, so bits 0, 4 and 6 are checked.
            if ((changed and 81) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // An ivory divider. Only the fourth spacing argument passed to s0_2.m is set, to
                // Dimens.space8.
                e0_2.b(
                    s0_2.m(Modifier, 0f, 0f, 0f, Dimens.space8, 7, null),
                    0f,
                    ColorPalette.ivory,
                    composer,
                    390,
                    2)
            }
        }
    }

    object MealAreaItemLambda : Function3<b_2, a_2, Int, Unit> {
        override fun invoke(
            p1: b_2,
            p2: a_2,
            p3: Int
        ) {
            renderAreaItem(p1, p2, p3)
        }

        private fun renderAreaItem(
            itemScope: b_2,
            composer: a_2,
            changed: Int
        ) {
            if ((changed and 81) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val columnModifier: Modifier = s0_2.m(Modifier, 0f, 0f, 0f, Dimens.space8, 7, null)
                // The header title and the info text are stacked in this column, separated by
                // Dimens.space8.
                val verticalArrangement = g_2.a.m(Dimens.space8)
                // Column layout, expanded inline
                composer.startReplaceableGroup(-483455358)
                val measurePolicy = p_2.a(verticalArrangement, androidx.compose.ui.b_2.a.k(), composer, 6)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = h_2.a(composer, 0)
                val compositionLocalMap = composer.currentCompositionLocalMap
                val layoutNodeCompanion = androidx.compose.ui.node.g_2.S2
                val createNode = layoutNodeCompanion.a()
                val skippableContent = x_2.b(columnModifier)
                if (composer.applier == null) {
                    h_2.c()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(createNode)
                } else {
                    composer.useNode()
                }
                val updater = h3_2.a(composer)
                h3_2.b(updater, measurePolicy, layoutNodeCompanion.e())
                h3_2.b(updater, compositionLocalMap, layoutNodeCompanion.g())
                val setCompositeKeyHash = layoutNodeCompanion.b()
                // The key hash is written only when updater.h() holds or the stored C() value
                // differs from compositeKeyHash. An unchanged key is left alone.
                if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                    updater.updateRememberedValue(compositeKeyHash)
                    updater.apply(compositeKeyHash, setCompositeKeyHash)
                }
                skippableContent.invoke(e2_2.a(e2_2.b(composer)), composer, 0)
                composer.startReplaceableGroup(2058660585)
                // The title is drawn first in the section-title style, then the info text in the
                // body style. Both use resource strings with no format arguments.
                val title = formatWithPreviewFallback(
                    identifier = R.string.other_ssr_all_meal_area_title,
                    arguments = arrayOf<Any>(),
                    composer = composer,
                    changed = 64)
                o2_2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    AppTypography.sectionTitleStyle(), composer, 0, 1572864, 65534)
                o2_2.b(
                    formatWithPreviewFallback(
                        identifier = R.string.other_ssr_all_meal_comp_info_text,
                        arguments = arrayOf<Any>(),
                        composer = composer,
                        changed = 64),
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    AppTypography.bodyStyle(), composer, 0, 1572864, 65534)
                // The first T closes B(2058660585), v closes J(), and the last two T calls close
                // B(-1323940314) and B(-483455358). Keep this count and order.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
        }
    }

    object MealCompButtonLambda : Function2<a_2, Int, Unit> {
        override fun invoke(
            p1: a_2,
            p2: Int
        ) {
            renderCompButton(p1, p2)
        }

        private fun renderCompButton(
            composer: a_2,
            changed: Int
        ) {
            // This check uses the same 11/2 mask as the other two-argument lambdas.
            if ((changed and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                o2_2.b(
                    formatWithPreviewFallback(
                        identifier = R.string.other_ssr_all_meal_comp_button,
                        arguments = arrayOf<Any>(),
                        composer = composer,
                        changed = 64),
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
                    AppTypography.buttonStyle(),
                    composer,
                    0,
                    1572864,
                    65534)
            }
        }
    }
}
