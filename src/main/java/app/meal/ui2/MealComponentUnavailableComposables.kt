package app.meal.ui2

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.g1_2
import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.p_2
import androidx.compose.material3.o2_2
import androidx.compose.runtime.a_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.x_2
import animation.formatWithPreviewFallback
import animation.resolveErrorOrEmpty
import app.flight.MealSegment
import app.theme.AppTypography
import app.theme.Dimens
import com.renbefen.pegasus.R
import app.text.style.j_2
import o0.e2_2
import o0.h3_2
import o0.h_2
import o0.t1_2
import q1.e_2

/**
 * Stacks an alert image, a title and the unavailability reason for an UnavailableMealSegment in a
 * centered column.
 */
object MealComponentUnavailableComposables {
    public fun showMealComponentUnavailable(
        model: MealSegment.UnavailableMealSegment,
        modifier: Modifier?,
        composer: a_2,
        changed: Int,
        defaults: Int
    ) {
        var dirty = changed
        val restartGroupAt = composer.startRestartGroup(-1573207193)
        // dirty keeps model state in bits 1-3 (mask 14) and modifier state in bits 4-6 (mask 112).
        // A defaulted or caller-reported parameter is kept as given or set to 6 or 48. Otherwise
        // U() picks 4 or 2 for model and 32 or 16 for modifier. For example, U(model) true with
        // the modifier defaulted gives changed | 4 | 48.
        if ((defaults and 1) != 0) {
            dirty = changed or 6
        } else if ((changed and 14) == 0) {
            dirty = (if (restartGroupAt.changed(model)) 4 else 2) or changed
        }
        val modifierDefaulted = defaults and 2
        var resolvedModifier = modifier
        if (modifierDefaulted != 0) {
            dirty = dirty or 48
        } else if ((changed and 112) == 0) {
            dirty = dirty or if (restartGroupAt.changed(modifier)) 32 else 16
        }
        // 91 is binary 1011011. 18 = 2 + 16 is reached only when bit 0 is clear and neither U()
        // check returned true. Defaulted values 6 and 48 also mask down to 2 and 16.
        if ((dirty and 91) == 18 && restartGroupAt.skipping) {
            restartGroupAt.skipToGroupEnd()
        } else {
            // The modifier default is resolved only in this branch. Because defaults is passed on
            // unchanged, a skipped run still resolves it on restart.
            if (modifierDefaulted != 0) {
                resolvedModifier = Modifier
            }
            val arrangement = g_2.a.m(Dimens.space8)
            val alignment = androidx.compose.ui.b_2.a.g()
            // Column layout, expanded inline
            restartGroupAt.startReplaceableGroup(-483455358)
            val measurePolicy = p_2.a(arrangement, alignment, restartGroupAt, 54)
            restartGroupAt.startReplaceableGroup(-1323940314)
            val compositeKeyAt = h_2.a(restartGroupAt, 0)
            val compositionLocalMap = restartGroupAt.currentCompositionLocalMap
            val layoutNodeCompanion = androidx.compose.ui.node.g_2.S2
            val applier = layoutNodeCompanion.a()
            val skippableContent = x_2.b(resolvedModifier)
            if (restartGroupAt.applier == null) {
                h_2.c()
            }
            restartGroupAt.startReusableNode()
            if (restartGroupAt.inserting) {
                restartGroupAt.createNode(applier)
            } else {
                restartGroupAt.useNode()
            }
            val updater = h3_2.a(restartGroupAt)
            h3_2.b(updater, measurePolicy, layoutNodeCompanion.e())
            h3_2.b(updater, compositionLocalMap, layoutNodeCompanion.g())
            val setCompositeKeyHash = layoutNodeCompanion.b()
            if (updater.inserting || updater.rememberedValue() != compositeKeyAt) {
                updater.updateRememberedValue(compositeKeyAt)
                updater.apply(compositeKeyAt, setCompositeKeyHash)
            }
            skippableContent.invoke(e2_2.a(e2_2.b(restartGroupAt)), restartGroupAt, 0)
            restartGroupAt.startReplaceableGroup(2058660585)
            (@Composable {
                Image(
                    painter = e_2.d(R.drawable.ic_detailed_x_large_alert, restartGroupAt, 0),
                    contentDescription = null,
                    modifier = g1_2.l(Modifier, Dimens.space56),
                )
            } as (Composer, Int) -> Unit)(restartGroupAt, 0)
            val string = formatWithPreviewFallback(
                identifier = R.string.ssr_otherSsr_meal_mealComponent_segmentAccordion_unavailable_title,
                arguments = arrayOf<Any>(),
                composer = restartGroupAt,
                changed = 64)
            o2_2.b(
                string,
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
                AppTypography.titleStyle(),
                restartGroupAt,
                0,
                1572864,
                65534)
            // 65022 is 65534 with bit 9 also cleared. This matches the one extra non-placeholder
            // argument at position 9, the j_2 value. Keep the mask in step if arguments move.
            val reason = resolveErrorOrEmpty(model.unavailableReason, null, restartGroupAt, 8, 2)
            val reasonStyle = AppTypography.descriptionStyle()
            o2_2.b(
                reason,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                j_2.h(j_2.b.a()),
                0L,
                0,
                false,
                0,
                0,
                null,
                reasonStyle,
                restartGroupAt,
                0,
                1572864,
                65022)
            // These closing calls mirror the openings above in reverse: T, v for J(), T, T.
            restartGroupAt.endReplaceableGroup()
            restartGroupAt.endNode()
            restartGroupAt.endReplaceableGroup()
            restartGroupAt.endReplaceableGroup()
        }
        val endRestartGroup = restartGroupAt.endRestartGroup()
        if (endRestartGroup != null) {
            val restartModifier = resolvedModifier
            endRestartGroup.updateScope { composer2, _ ->
                restartMealComponentUnavailable(model, restartModifier, composer2, changed, defaults)
            }
        }
    }

    /**
     * Restart entry point. It re-enters with bit 0 of changed set and defaults unchanged, so
     * defaulted parameters resolve the same way.
     */
    public fun restartMealComponentUnavailable(
        model: MealSegment.UnavailableMealSegment,
        modifier: Modifier?,
        composer: a_2,
        changed: Int,
        defaults: Int
    ) {
        showMealComponentUnavailable(
            model = model,
            modifier = modifier,
            composer = composer,
            changed = t1_2.a(changed or 1),
            defaults = defaults)
    }
}
