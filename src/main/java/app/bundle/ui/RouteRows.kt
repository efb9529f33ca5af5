package app.bundle.ui

import androidx.compose.foundation.f_2
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.e1_2
import androidx.compose.foundation.layout.g1_2
import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.s0_2
import androidx.compose.material3.o2_2
import androidx.compose.runtime.a_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.x_2
import app.expandable.options.PgsIcon
import app.expandable.options.PgsIconOptions
import app.theme.AppTypography
import app.theme.ColorPalette
import app.theme.Dimens
import com.renbefen.pegasus.R
import composition.ChangedFlags
import composition.ComposeHelpers
import composition.ComposeNodeHolder
import composition.ComposerUpdater

object RouteRows {
    /**
     * The defaults bits 0x1 through 0x20 follow parameter order, from departurePortCode to
     * modifier. Only modifier gets a fallback value (Modifier). For the five strings, the bit
     * just sets both flag bits in that parameter's dirty slot.
     */
    @JvmStatic
    fun RouteRow(
        departurePortCode: String,
        departureTime: String,
        arrivalPortCode: String,
        arrivalTime: String,
        departureDate: String,
        modifier: Modifier?,
        composer: a_2,
        changed: Int,
        defaults: Int
    ) {
        // dirty holds a three-bit slot per parameter, in parameter order: 0xe, 0x70, 0x380,
        // 0x1c00, 0xe000, 0x70000. The skip test compares against 74898, which is
        // 2+16+128+1024+8192+65536, the lowest bit of every slot.
        var dirty = changed
        val groupComposer = composer.startRestartGroup(1937541521)
        if ((defaults and 0x1) != 0) {
            dirty = changed or 0x6
        } else if ((changed and 0xe) == 0) {
            // The value is tested with U only when the caller left this slot zero; otherwise the
            // caller's bits are kept as given.
            dirty = (if (groupComposer.changed(departurePortCode)) 4 else 2) or changed
        }
        if ((defaults and 0x2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (groupComposer.changed(departureTime)) 32 else 16)
        }
        if ((defaults and 0x4) != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (groupComposer.changed(arrivalPortCode)) 256 else 128)
        }
        if ((defaults and 0x8) != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (groupComposer.changed(arrivalTime)) 2048 else 1024)
        }
        if ((defaults and 0x10) != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0xe000) == 0) {
            dirty = dirty or (if (groupComposer.changed(departureDate)) 16384 else 8192)
        }
        val modifierDefault = defaults and 0x20
        var currentModifier: Modifier? = modifier
        if (modifierDefault != 0) {
            dirty = dirty or 0x30000
        } else if ((changed and 0x70000) == 0) {
            dirty = dirty or (if (groupComposer.changed(modifier)) 131072 else 65536)
        }
        // Skip when no argument changed and the composer allows skipping
        if ((dirty and 0x5b6db) == 74898 && groupComposer.skipping) {
            groupComposer.skipToGroupEnd()
        } else {
            // The fallback modifier is applied only on this path, so after a skip currentModifier
            // still holds the caller's value. The rerun passes defaults through unchanged, so the
            // fallback is applied again there.
            if (modifierDefault != 0) {
                currentModifier = Modifier
            }
            val fillWidth = g1_2.h(currentModifier, 0f, 1, null)
            val background = f_2.d(fillWidth, ColorPalette.white, null, 2, null)
            // Padding wraps the chain that already carries the white background, so reordering
            // these calls changes the result.
            val padded = s0_2.i(background, Dimens.space16)
            val alignment = androidx.compose.ui.b_2.a.i()
            val arrangement = g_2.a.d()
            groupComposer.startReplaceableGroup(693286680)
            val measurePolicy = c1_2.a(arrangement, alignment, groupComposer, 54)
            groupComposer.startReplaceableGroup(-1323940314)
            val keyHash = ComposeHelpers.keyHash(groupComposer, 0)
            val localMap = groupComposer.currentCompositionLocalMap
            val nodeCompanion = androidx.compose.ui.node.g_2.S2
            val constructor = nodeCompanion.a()
            val skippableUpdate = x_2.b(padded)
            if (groupComposer.applier == null) {
                ComposeHelpers.reportMissingApplier()
            }
            groupComposer.startReusableNode()
            if (groupComposer.inserting) {
                groupComposer.createNode(constructor)
            } else {
                groupComposer.useNode()
            }
            val updater = ComposerUpdater.of(groupComposer)
            ComposerUpdater.set(updater, measurePolicy, nodeCompanion.e())
            ComposerUpdater.set(updater, localMap, nodeCompanion.g())
            val setKeyHash = nodeCompanion.b()
            if (updater.h() || updater.C() != keyHash) {
                updater.t(keyHash)
                updater.o(keyHash, setKeyHash)
            }
            skippableUpdate.invoke(ComposeNodeHolder.box(ComposeNodeHolder.wrap(groupComposer)), groupComposer, 0)
            groupComposer.startReplaceableGroup(2058660585)
            val rowScope = e1_2.a
            val innerAlignment = androidx.compose.ui.b_2.a.i()
            // Children of the inner row are spaced by Dimens.space8, while the outer row is padded
            // by space16.
            val innerArrangement = g_2.a.m(Dimens.space8)
            groupComposer.startReplaceableGroup(693286680)
            val companion = Modifier
            val innerMeasurePolicy = c1_2.a(innerArrangement, innerAlignment, groupComposer, 54)
            groupComposer.startReplaceableGroup(-1323940314)
            val innerKeyHash = ComposeHelpers.keyHash(groupComposer, 0)
            val innerLocalMap = groupComposer.currentCompositionLocalMap
            val innerConstructor = nodeCompanion.a()
            val innerSkippableUpdate = x_2.b(companion)
            if (groupComposer.applier == null) {
                ComposeHelpers.reportMissingApplier()
            }
            groupComposer.startReusableNode()
            if (groupComposer.inserting) {
                groupComposer.createNode(innerConstructor)
            } else {
                groupComposer.useNode()
            }
            val innerUpdater = ComposerUpdater.of(groupComposer)
            ComposerUpdater.set(innerUpdater, innerMeasurePolicy, nodeCompanion.e())
            ComposerUpdater.set(innerUpdater, innerLocalMap, nodeCompanion.g())
            val innerSetKeyHash = nodeCompanion.b()
            if (innerUpdater.h() || innerUpdater.C() != innerKeyHash) {
                innerUpdater.t(innerKeyHash)
                innerUpdater.o(innerKeyHash, innerSetKeyHash)
            }
            innerSkippableUpdate.invoke(ComposeNodeHolder.box(ComposeNodeHolder.wrap(groupComposer)), groupComposer, 0)
            groupComposer.startReplaceableGroup(2058660585)
            o2_2.b(
                departurePortCode,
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
                AppTypography.routeLabel,
                groupComposer,
                dirty and 0xe,
                0x180000,
                65534
            )
            // Shifting by 3 moves departureTime's slot into the text's first slot; for example,
            // dirty bit 32 becomes 4. The arrival and date texts shift by 6, 9 and 12 to reach
            // their own slots.
            o2_2.b(
                departureTime,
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
                AppTypography.routeTime,
                groupComposer,
                dirty shr 3 and 0xe,
                0x180000,
                65534
            )
            // The arrow sits between the departure pair and the arrival pair, so its place in this
            // sequence sets the reading order.
            PgsIcon(
                R.drawable.v2_ic_line_x_small_arrow_right,
                g1_2.l(
                    companion,
                    Dimens.space16
                ),
                null,
                PgsIconOptions(ColorPalette.red),
                groupComposer,
                3120,
                4
            )
            o2_2.b(
                arrivalPortCode,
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
                AppTypography.routeLabel,
                groupComposer,
                dirty shr 6 and 0xe,
                0x180000,
                65534
            )
            o2_2.b(
                arrivalTime,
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
                AppTypography.routeTime,
                groupComposer,
                dirty shr 9 and 0xe,
                0x180000,
                65534
            )
            // These four calls balance, in reverse order, the four opened for the inner row. The
            // date text below is therefore emitted in the outer row, after the inner row.
            groupComposer.endReplaceableGroup()
            groupComposer.endNode()
            groupComposer.endReplaceableGroup()
            groupComposer.endReplaceableGroup()
            o2_2.b(
                departureDate,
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
                AppTypography.routeLabel,
                groupComposer,
                dirty shr 12 and 0xe,
                0x180000,
                65534
            )
            // These calls balance the outer row's four openings, in the same reverse order.
            groupComposer.endReplaceableGroup()
            groupComposer.endNode()
            groupComposer.endReplaceableGroup()
            groupComposer.endReplaceableGroup()
        }
        // This runs after both the skip path and the emit path, so a rerun is registered either
        // way with the original changed and defaults.
        val scope = groupComposer.endRestartGroup()
        if (scope != null) {
            val scopeModifier = currentModifier
            scope.updateScope { nestedComposer: a_2, flags: Int ->
                RouteRowRecompose(
                    departurePortCode,
                    departureTime,
                    arrivalPortCode,
                    arrivalTime,
                    departureDate,
                    scopeModifier,
                    changed,
                    defaults,
                    nestedComposer,
                    flags
                )
            }
        }
    }

    @JvmStatic
    fun RouteRowRecompose(
        departurePortCode: String,
        departureTime: String,
        arrivalPortCode: String,
        arrivalTime: String,
        departureDate: String,
        modifier: Modifier?,
        changed: Int,
        defaults: Int,
        composer: a_2,
        flags: Int
    ): Unit {
        // changed or 1 sets bit 0, which lies inside the skip mask 0x5b6db, where the expected
        // value 74898 has it clear. Whether that bit reaches RouteRow depends on
        // ChangedFlags.update.
        RouteRow(
            departurePortCode,
            departureTime,
            arrivalPortCode,
            arrivalTime,
            departureDate,
            modifier,
            composer,
            ChangedFlags.update(changed or 1),
            defaults
        )
    }
}
