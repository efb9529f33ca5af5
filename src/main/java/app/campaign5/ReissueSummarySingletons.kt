package app.campaign5

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import animation.formatWithPreviewFallback
import app.expandable.options.PgsIcon
import app.text.style2.TextStyle2
import app.theme.AppTypography
import app.theme.Dimens
import com.renbefen.pegasus.R
import composablelambda.ComposableLambdaFactory
import composeruntime.ComposeHelpers
import composeruntime.ComposeNodeHolder
import composeruntime.ComposerUpdater
import composeruntime.CompositionLocalValues
import interaction.InteractionSource
import interaction.InteractionSourceFactory
import tooltip2.TooltipBox

/**
 * Composable lambdas of the reissue bundle summary, created once and shared
 * as singletons.
 */
object ReissueSummarySingletons {

    /**
     * These four lambdas are built once when the object initialises, so every composition receives
     * the same instance for each of them.
     */
    val totalDiscountLabel: Function2<Composer, Int, Unit> = ComposableLambdaFactory.composableLambdaInstance(
        -1136687929,
        false,
        TotalDiscountLabel,
    ) as Function2<Composer, Int, Unit>

    val tooltipInfo: Function2<Composer, Int, Unit> = ComposableLambdaFactory.composableLambdaInstance(
        1019323525,
        false,
        TooltipInfoText,
    ) as Function2<Composer, Int, Unit>

    /**
     * infoIcon takes the click handler as its first argument, unlike the other three, which take
     * only the composer and change flags.
     */
    val infoIcon: Function3<Function0<Unit>, Composer, Int, Unit> = ComposableLambdaFactory.composableLambdaInstance(
        32254308,
        false,
        InfoIconButton,
    ) as Function3<Function0<Unit>, Composer, Int, Unit>

    val nativeBundleRefund: Function2<Composer, Int, Unit> = ComposableLambdaFactory.composableLambdaInstance(
        -1643791794,
        false,
        NativeBundleRefundContent,
    ) as Function2<Composer, Int, Unit>

    /** The total discount label text. */
    private object TotalDiscountLabel : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            // The body runs unless the caller reports nothing changed and the composer allows
            // skipping; in that case the whole group is skipped and its earlier output is kept.
            if ((changed and 0xB) != 2 || !composer.skipping) {
                val labelStyle: TextStyle2 = AppTypography.labelStyle
                val label: String = formatWithPreviewFallback(
                    R.string.reissueBundleSummary_totalDiscount_label,
                    emptyArray<Any>(),
                    composer,
                    64,
                )
                TextKt.Text(
                    label,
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
                    labelStyle,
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

    /**
     * The tooltip text explaining the bundle refund
     * (`reissueBundleSummary_tooltip_bundleRefund_info`).
     */
    private object TooltipInfoText : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            // Same skip rule as the label: the text is resolved and emitted only on a run that is
            // not skipped.
            if ((changed and 0xB) != 2 || !composer.skipping) {
                val infoText: String = formatWithPreviewFallback(
                    R.string.reissueBundleSummary_tooltip_bundleRefund_info,
                    emptyArray<Any>(),
                    composer,
                    64,
                )
                val tooltipStyle: TextStyle2 = AppTypography.tooltipStyle
                TextKt.Text(
                    infoText,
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
                    tooltipStyle,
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

    /**
     * The small filled info icon, rendered via PgsIcon and clickable with
     * the given click handler.
     */
    private object InfoIconButton : Function3<Function0<Unit>, Composer, Int, Unit> {
        override fun invoke(onClick: Function0<Unit>, composer: Composer, changed: Int) {
            var bits: Int = changed
            if ((changed and 0xE) == 0) {
                // When the caller leaves onClick's change state unknown (those low bits are zero),
                // the composer is asked about it and bits records 4 or 2, so the skip test below
                // sees a definite state.
                bits = bits or if (composer.changedInstance(onClick)) 4 else 2
            }
            // Skipping needs the masked bits to equal 18, which includes the 2 set above for an
            // unchanged onClick, and the composer must also be skipping.
            if ((bits and 0x5B) != 18 || !composer.skipping) {
                // A new ClickableModifier is built on every run that is not skipped, so it always
                // captures the current onClick.
                val clickable: Function3<Modifier, Composer, Int, Modifier> = ClickableModifier(
                    onClick,
                )
                val modifier: Modifier = androidx.compose.ui.d_2.b(
                    androidx.compose.foundation.layout.g1_2.l(Modifier, Dimens.space16),
                    null,
                    clickable,
                    1,
                    null,
                )
                PgsIcon(
                    R.drawable.v2_ic_filled_small_info,
                    modifier,
                    null,
                    null,
                    composer,
                    0,
                    12,
                )
            } else {
                composer.skipToGroupEnd()
            }
        }

        private class ClickableModifier(
            private val onClick: Function0<Unit>,
        ) : Function3<Modifier, Composer, Int, Modifier> {
            override fun invoke(receiver: Modifier, composer: Composer, changed: Int): Modifier {
                // Two groups open here and close in reverse order below; an unmatched start or end
                // would misalign the slot table for everything composed after it.
                composer.startReplaceableGroup(-614948475)
                composer.startReplaceableGroup(836231166)
                var nextSlot: Any? = composer.rememberedValue()
                // Composer.Empty marks a slot never filled, so the InteractionSource is created on
                // first composition only and the same one is reused on every recomposition.
                if (nextSlot == Composer.Empty) {
                    nextSlot = InteractionSourceFactory.create()
                    composer.updateRememberedValue(nextSlot)
                }
                val interactionSource: InteractionSource = nextSlot as InteractionSource
                composer.endReplaceableGroup()
                val modifier: Modifier = androidx.compose.foundation.o_2.c(
                    receiver,
                    interactionSource,
                    null,
                    false,
                    null,
                    null,
                    ClickRunner(onClick),
                    28,
                    null,
                )
                composer.endReplaceableGroup()
                return modifier
            }

            /**
             * Forwards each click to the onClick captured when this modifier was built; a newer
             * handler arrives only through a rebuilt ClickableModifier.
             */
            private class ClickRunner(
                private val onClick: Function0<Unit>,
            ) : Function0<Unit> {
                override fun invoke() {
                    onClick.invoke()
                }
            }
        }
    }

    /**
     * The native bundle refund row: the bundle refund label followed by a
     * tooltip anchored on the info icon.
     */
    private object NativeBundleRefundContent : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 0xB) != 2 || !composer.skipping) {
                val verticalAlignment: Alignment.Vertical = Alignment.CenterVertically
                val rowArrangement: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(
                    Dimens.space4,
                )
                composer.startReplaceableGroup(693286680)
                // rowArrangement and verticalAlignment feed this measure policy, which lays out
                // the label and the tooltip below.
                val rowMeasurePolicy: MeasurePolicy = RowKt.rowMeasurePolicy(
                    rowArrangement,
                    verticalAlignment,
                    composer,
                    54,
                )
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash: Int = ComposeHelpers.currentKeyHash(composer, 0)
                val localValues: CompositionLocalValues = composer.currentCompositionLocalMap
                val uiNode: ComposeUiNode.Companion = ComposeUiNode.Companion
                val nodeConstructor: Function0<ComposeUiNode> = uiNode.Constructor
                val nodeWrapper: Function3<ComposeNodeHolder<ComposeUiNode>, Composer, Int, Unit> =
                    androidx.compose.ui.layout.x_2.b(
                        Modifier,
                    )
                // A node can only be emitted when the composer has an applier; without one,
                // invalidApplier is reached before any node work.
                if (composer.applier == null) {
                    ComposeHelpers.invalidApplier()
                }
                composer.startReusableNode()
                // While inserting, a fresh node is built from nodeConstructor; otherwise the node
                // already at this position is reused.
                if (composer.inserting) {
                    composer.createNode(nodeConstructor)
                } else {
                    composer.useNode()
                }
                val updater: Composer = ComposerUpdater.constructUpdater(composer)
                // The measure policy and composition locals are handed to the updater on every run
                // that is not skipped.
                ComposerUpdater.set(
                    updater,
                    rowMeasurePolicy,
                    uiNode.SetMeasurePolicy,
                )
                ComposerUpdater.set(
                    updater,
                    localValues,
                    uiNode.SetResolvedCompositionLocals,
                )
                val nodeApplier: Function2<ComposeUiNode, Int, Unit> =
                    uiNode.SetCompositeKeyHash
                // The key hash is written to the node only on first insertion or when it differs
                // from the remembered value, so an unchanged position costs no node update.
                if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                    updater.updateRememberedValue(compositeKeyHash)
                    updater.apply(compositeKeyHash, nodeApplier)
                }
                nodeWrapper.invoke(ComposeNodeHolder.wrap(ComposeNodeHolder.unwrap(composer)), composer, 0)
                composer.startReplaceableGroup(2058660585)
                val columnBuilder: RowScopeInstance = RowScopeInstance
                val caption: String = formatWithPreviewFallback(
                    R.string.reissueBundleSummary_native_bundleRefund_label,
                    emptyArray<Any>(),
                    composer,
                    64,
                )
                val captionStyle: TextStyle2 = AppTypography.labelStyle
                TextKt.Text(
                    caption,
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
                    captionStyle,
                    composer,
                    0,
                    1572864,
                    65534,
                )
                // tooltipInfo and infoIcon from this object are passed in, so the tooltip text and
                // the icon are the shared singleton lambdas.
                TooltipBox(
                    null,
                    0L,
                    0,
                    null,
                    false,
                    tooltipInfo,
                    infoIcon,
                    composer,
                    1769472,
                    31,
                )
                // Closes in reverse of opening: the content group, then the node, then the two
                // outer groups; changing this order breaks the group balance.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
