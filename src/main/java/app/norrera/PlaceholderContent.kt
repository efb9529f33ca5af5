/*
 * Provides seven skeleton placeholders built from fixed shapes: full-width sections, a swap-arrows
 * row with an upward edge shadow, a vertically spaced card of tinted bars, badge and cards, three
 * rows of weighted shadow boxes, and one fixed-size tinted box. Each public val holds a lambda
 * that passes composer and flags to a private object's render method, which emits its content or
 * calls skipToGroupEnd. The card and the three rows build their layout node by hand in a required
 * order: open groups, get a measure policy, create or reuse the node, push policy, locals and key
 * hash, apply the modifier, emit children, then close everything in reverse.
 */
package app.norrera

import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.e1_2
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.j1_2
import androidx.compose.foundation.layout.p_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.x_2
import animation.edgeShadow
import app.theme.Dimens
import app.ui.containers.drawShadowBox
import app.ui.containers.drawTintedBox
import o0.e2_2
import o0.h3_2

object PlaceholderContent {
    /**
     * Fills the full width through showFullWidthSection; like every val here, the lambda only
     * forwards composer and flags to its render method.
     */
    val placeholderLine: (Composer, Int) -> Unit = w0.c_2.c(1278640836, false) { composer: Composer, i: Int ->
        PlaceholderSpacer.renderSpacer(composer, i)
    } as (Composer, Int) -> Unit

    val placeholderBar: (Composer, Int) -> Unit = w0.c_2.c(870617221, false) { composer: Composer, i: Int ->
        PlaceholderDivider.renderDivider(composer, i)
    } as (Composer, Int) -> Unit

    /**
     * This is the only placeholder that takes PaddingValues; renderCard applies them after
     * fillMaxSize and before its own horizontal Dimens.space16.
     */
    val placeholderCard: (PaddingValues, Composer, Int) -> Unit =
        w0.c_2.c(742995581, false) { paddings: PaddingValues, composer: Composer, i: Int ->
            PlaceholderCard.renderCard(paddings, composer, i)
        } as (PaddingValues, Composer, Int) -> Unit

    val placeholderRow: (Composer, Int) -> Unit = w0.c_2.c(-907645424, false) { composer: Composer, i: Int ->
        PlaceholderAvatarRow.renderAvatarRow(composer, i)
    } as (Composer, Int) -> Unit

    val placeholderTitle: (Composer, Int) -> Unit = w0.c_2.c(-973828948, false) { composer: Composer, i: Int ->
        PlaceholderTitleBlock.renderTitleBlock(composer, i)
    } as (Composer, Int) -> Unit

    val placeholderSubtitle: (Composer, Int) -> Unit =
        w0.c_2.c(1437725060, false) { composer: Composer, i: Int ->
            PlaceholderSubtitleBlock.renderSubtitleBlock(composer, i)
        } as (Composer, Int) -> Unit

    val placeholderImage: (Composer, Int) -> Unit = w0.c_2.c(1715036558, false) { composer: Composer, i: Int ->
        PlaceholderImage.renderImage(composer, i)
    } as (Composer, Int) -> Unit

    private object PlaceholderSpacer {
        fun renderSpacer(composer: Composer, i: Int) {
            // The section is emitted unless i masked with 11 equals 2 while the composer is
            // skipping. Example: i = 2 with a skipping composer skips, while i = 0 masks to 0 and
            // renders, as does any call where skipping is false.
            if ((i and 11) != 2 || !composer.skipping) {
                showFullWidthSection(
                    Modifier.fillMaxWidth(),
                    composer,
                    6,
                    0,
                    )
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    private object PlaceholderDivider {
        fun renderDivider(composer: Composer, i: Int) {
            if ((i and 11) != 2 || !composer.skipping) {
                // The full-width modifier is wrapped by edgeShadow with EdgeDirection.UP before it
                // reaches showSwapArrowsRow, so the row receives the shadowed modifier rather than
                // a plain one.
                showSwapArrowsRow(
                    modifier = edgeShadow(
                        Modifier.fillMaxWidth(),
                        0L,
                        null,
                        io.EdgeDirection.UP,
                        3,
                        null,
                    ),
                    composer,
                    0,
                    0,
                    )
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    private object PlaceholderCard {
        fun renderCard(paddings: PaddingValues, composer: Composer, i: Int) {
            var dirty = i
            // Record whether the paddings changed when the caller did not say so
            if ((i and 14) == 0) {
                dirty = i or (if (composer.changed(paddings)) 4 else 2)
            }
            // Example: i = 16 has no padding bits set, so unchanged paddings give dirty 18, which
            // masks to 18 and skips when the composer is skipping; changed paddings give 20, which
            // masks to 16 and rebuilds the card.
            if ((dirty and 91) != 18 || !composer.skipping) {
                // Only the horizontal padding, Dimens.space16, is applied on top of
                // the caller's paddings.
                val modifier = Modifier.fillMaxSize().padding(paddings).padding(horizontal = Dimens.space16)
                // Dimens.space16 is placed between consecutive children, and Alignment.Start lines
                // every child up at the leading edge of the padded area.
                val verticalArrangement = Arrangement.spacedBy(Dimens.space16)
                val horizontalAlignment = Alignment.Start
                // Opens the outermost of three replaceable groups. endReplaceableGroup is called
                // three times at the end, once after the children and twice after endNode, so
                // every start is matched in reverse order. Adding or removing a start without its
                // end breaks the composer's group structure.
                composer.startReplaceableGroup(-483455358)
                val measurePolicy = p_2.a(
                    verticalArrangement,
                    horizontalAlignment,
                    composer,
                    6,
                    )
                composer.startReplaceableGroup(-1323940314)
                // Computed before the node is created, then compared with the updater's remembered
                // value to decide whether setCompositeKeyHash must run.
                val defaultMinSize =
                    o0.h_2.a(
                        composer,
                        0,
                        )
                // Captured here and pushed into the node by the second h3_2.b call, together with
                // the setter from composeUiNode.g().
                val compositionContext = composer.currentCompositionLocalMap
                val composeUiNode = androidx.compose.ui.node.g_2.S2
                val nodeConstructor = composeUiNode.a()
                // x_2.b receives the modifier before the node exists; the function it returns is
                // invoked only after the node has been created or reused and its policy and locals
                // have been set.
                val skippableUpdate = x_2.b(
                    modifier,
                    )
                // A null applier leads to o0.h_2.c() before any node work is attempted.
                if (composer.applier == null) {
                    o0.h_2.c()
                }
                // On first composition, while inserting, a new node is built from nodeConstructor;
                // on later compositions the node already at this position is reused instead of
                // being created again.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeConstructor)
                } else {
                    composer.useNode()
                }
                // Both h3_2.b calls go through this one updater, pushing first the measure policy
                // and then the composition locals, each with its own setter from composeUiNode.
                val updater = h3_2.a(composer)
                h3_2.b(updater, measurePolicy, composeUiNode.e())
                h3_2.b(updater, compositionContext, composeUiNode.g())
                val setCompositeKeyHash = composeUiNode.b()
                // Re-applies the o0.h_2.a value through setCompositeKeyHash only while inserting
                // or when it differs from the remembered one, so an unchanged value on
                // recomposition triggers no update.
                if (updater.inserting || updater.rememberedValue() != defaultMinSize) {
                    updater.updateRememberedValue(defaultMinSize)
                    updater.apply(defaultMinSize, setCompositeKeyHash)
                }
                skippableUpdate.invoke(
                    e2_2.a(
                        e2_2.b(composer),
                        ),
                    composer,
                    0,
                    )
                // This innermost group wraps only the children; it must be closed before endNode.
                composer.startReplaceableGroup(2058660585)
                val columnScope = androidx.compose.foundation.layout.r_2.a
                // Only the top padding, Dimens.space16, is set.
                val modifier1 = Modifier.padding(top = Dimens.space16).clip(
                    RoundedCornerShape(
                        Dimens.space4,
                        ),
                    )
                // The top padding comes before clip, so the rounded Dimens.space4 corners apply to
                // the badge itself and not to the padding area above it.
                showBundleBadgeIcon(
                    modifier = modifier1,
                    composer,
                    0,
                    0,
                    )
                // Unlike the two bars that follow, this one is given only a height and no width
                // fraction.
                drawTintedBox(
                    Modifier.height(Dimens.space20),
                    null,
                    composer,
                    6,
                    2,
                    )
                // Takes 0.66 of the available width; for example, a 300 dp content width gives a
                // bar of 198 dp, at height Dimens.space20.
                drawTintedBox(
                    Modifier.fillMaxWidth(0.66f).height(Dimens.space20),
                    null,
                    composer,
                    6,
                    2,
                    )
                // The two cards differ only in bold: false here and true for the last child.
                showPrivoNexCard(
                    bold = false,
                    modifier = Modifier.clip(
                        RoundedCornerShape(
                            Dimens.space4,
                            ),
                        ),
                    composer,
                    6,
                    0,
                    )
                drawTintedBox(
                    Modifier.fillMaxWidth(0.66f).height(Dimens.space20),
                    null,
                    composer,
                    6,
                    2,
                    )
                showPrivoNexCard(
                    bold = true,
                    modifier = Modifier.clip(
                        RoundedCornerShape(
                            Dimens.space4,
                            ),
                        ),
                    composer,
                    6,
                    0,
                    )
                // Closes in the reverse order of opening: first the children's group, then the
                // node started by startReusableNode, then the group opened before o0.h_2.a, and
                // last the outer group.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    /**
     * Builds a padded row of two 36 dp high shadow boxes around a weighted middle element, using
     * the same node-building sequence and closing order as renderCard.
     */
    private object PlaceholderAvatarRow {
        fun renderAvatarRow(composer: Composer, i: Int) {
            if ((i and 11) != 2 || !composer.skipping) {
                val modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.space20, vertical = Dimens.space24)
                val verticalAlignment = Alignment.CenterVertically
                val horizontalArrangement = Arrangement.SpaceBetween
                composer.startReplaceableGroup(693286680)
                // Receives SpaceBetween and CenterVertically, so the boxes are centred vertically
                // within the row's height.
                val measurePolicy = c1_2.a(
                    horizontalArrangement,
                    verticalAlignment,
                    composer,
                    54,
                    )
                composer.startReplaceableGroup(-1323940314)
                val defaultMinSize =
                    o0.h_2.a(
                        composer,
                        0,
                        )
                val compositionContext = composer.currentCompositionLocalMap
                val composeUiNode = androidx.compose.ui.node.g_2.S2
                val nodeConstructor = composeUiNode.a()
                val skippableUpdate = x_2.b(
                    modifier,
                    )
                if (composer.applier == null) {
                    o0.h_2.c()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeConstructor)
                } else {
                    composer.useNode()
                }
                val updater = h3_2.a(composer)
                h3_2.b(updater, measurePolicy, composeUiNode.e())
                h3_2.b(updater, compositionContext, composeUiNode.g())
                val setCompositeKeyHash = composeUiNode.b()
                if (updater.inserting || updater.rememberedValue() != defaultMinSize) {
                    updater.updateRememberedValue(defaultMinSize)
                    updater.apply(defaultMinSize, setCompositeKeyHash)
                }
                skippableUpdate.invoke(
                    e2_2.a(
                        e2_2.b(composer),
                        ),
                    composer,
                    0,
                    )
                composer.startReplaceableGroup(2058660585)
                val rowScope = e1_2.a
                // All three children carry weights 14, 8 and 6, a total of 28, so the width is
                // shared in those ratios; a 280 dp row gives 140 dp, 80 dp and 60 dp.
                val modifier1 = with(rowScope) { (Modifier.height(androidx.compose.ui.unit.Dp(36.0f))).weight(14f) }
                drawShadowBox(
                    modifier = modifier1,
                    color = 0L,
                    shape = null,
                    aux = null,
                    composer,
                    0,
                    14,
                    )
                j1_2.a(
                    with(rowScope) { (Modifier).weight(8f) },
                    composer,
                    0,
                    )
                drawShadowBox(
                    with(rowScope) { (Modifier.height(androidx.compose.ui.unit.Dp(36.0f))).weight(6f) },
                    color = 0L,
                    shape = null,
                    aux = null,
                    composer,
                    0,
                    14,
                    )
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    /**
     * Same node sequence as the avatar row, but with Arrangement.Start and a large vertical
     * padding of Dimens.space128 above and below.
     */
    private object PlaceholderTitleBlock {
        fun renderTitleBlock(composer: Composer, i: Int) {
            if ((i and 11) != 2 || !composer.skipping) {
                val modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.space16, vertical = Dimens.space128)
                val verticalAlignment = Alignment.CenterVertically
                composer.startReplaceableGroup(693286680)
                val measurePolicy = c1_2.a(
                    Arrangement.Start,
                    verticalAlignment,
                    composer,
                    48,
                    )
                composer.startReplaceableGroup(-1323940314)
                val defaultMinSize = o0.h_2.a(
                    composer,
                    0,
                    )
                val compositionContext = composer.currentCompositionLocalMap
                val composeUiNode = androidx.compose.ui.node.g_2.S2
                val nodeConstructor = composeUiNode.a()
                val skippableUpdate = x_2.b(
                    modifier,
                    )
                if (composer.applier == null) {
                    o0.h_2.c()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeConstructor)
                } else {
                    composer.useNode()
                }
                val updater = h3_2.a(composer)
                h3_2.b(updater, measurePolicy, composeUiNode.e())
                h3_2.b(updater, compositionContext, composeUiNode.g())
                val setCompositeKeyHash = composeUiNode.b()
                if (updater.inserting || updater.rememberedValue() != defaultMinSize) {
                    updater.updateRememberedValue(defaultMinSize)
                    updater.apply(defaultMinSize, setCompositeKeyHash)
                }
                skippableUpdate.invoke(
                    e2_2.a(
                        e2_2.b(composer),
                        ),
                    composer,
                    0,
                    )
                composer.startReplaceableGroup(2058660585)
                val rowScope = e1_2.a
                // Weights 14, 13 and 6 total 33; on a 330 dp row the first box gets 140 dp, the
                // middle element 130 dp and the last box 60 dp. The boxes differ in height,
                // Dimens.space20 against Dimens.space24.
                val modifier1 = with(rowScope) { (Modifier.height(Dimens.space20)).weight(14f) }
                drawShadowBox(
                    modifier = modifier1,
                    color = 0L,
                    shape = null,
                    aux = null,
                    composer,
                    0,
                    14,
                    )
                j1_2.a(
                    with(rowScope) { (Modifier).weight(13f) },
                    composer,
                    0,
                    )
                drawShadowBox(
                    with(rowScope) { (Modifier.height(Dimens.space24)).weight(6f) },
                    color = 0L,
                    shape = null,
                    aux = null,
                    composer,
                    0,
                    14,
                    )
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    /**
     * Same node sequence again, with Dimens.space16 padding on all four sides instead of separate
     * horizontal and vertical values.
     */
    private object PlaceholderSubtitleBlock {
        fun renderSubtitleBlock(composer: Composer, i: Int) {
            if ((i and 11) != 2 || !composer.skipping) {
                val modifier = Modifier.fillMaxWidth().padding(Dimens.space16)
                val verticalAlignment = Alignment.CenterVertically
                composer.startReplaceableGroup(693286680)
                val measurePolicy = c1_2.a(
                    Arrangement.Start,
                    verticalAlignment,
                    composer,
                    48,
                    )
                composer.startReplaceableGroup(-1323940314)
                val defaultMinSize = o0.h_2.a(
                    composer,
                    0,
                    )
                val compositionContext = composer.currentCompositionLocalMap
                val composeUiNode = androidx.compose.ui.node.g_2.S2
                val nodeConstructor = composeUiNode.a()
                val skippableUpdate = x_2.b(
                    modifier,
                    )
                if (composer.applier == null) {
                    o0.h_2.c()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeConstructor)
                } else {
                    composer.useNode()
                }
                val updater = h3_2.a(composer)
                h3_2.b(updater, measurePolicy, composeUiNode.e())
                h3_2.b(updater, compositionContext, composeUiNode.g())
                val setCompositeKeyHash = composeUiNode.b()
                if (updater.inserting || updater.rememberedValue() != defaultMinSize) {
                    updater.updateRememberedValue(defaultMinSize)
                    updater.apply(defaultMinSize, setCompositeKeyHash)
                }
                skippableUpdate.invoke(
                    e2_2.a(
                        e2_2.b(composer),
                        ),
                    composer,
                    0,
                    )
                composer.startReplaceableGroup(2058660585)
                val rowScope = e1_2.a
                // Weights 20, 6 and 4 total 30, so a 300 dp row gives 200 dp, 60 dp and 40 dp; the
                // long first box and the short last box differ in height as in the title block.
                val modifier1 = with(rowScope) { (Modifier.height(Dimens.space20)).weight(20f) }
                drawShadowBox(
                    modifier = modifier1,
                    color = 0L,
                    shape = null,
                    aux = null,
                    composer,
                    0,
                    14,
                    )
                j1_2.a(
                    with(rowScope) { (Modifier).weight(6f) },
                    composer,
                    0,
                    )
                drawShadowBox(
                    with(rowScope) { (Modifier.height(Dimens.space24)).weight(4f) },
                    color = 0L,
                    shape = null,
                    aux = null,
                    composer,
                    0,
                    14,
                    )
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    /**
     * Because padding precedes size, the box keeps its fixed size inside the padding, and the
     * total height is Dimens.space20 plus twice Dimens.space16.
     */
    private object PlaceholderImage {
        fun renderImage(composer: Composer, i: Int) {
            if ((i and 11) != 2 || !composer.skipping) {
                // Only the vertical padding, Dimens.space16, is applied. The box size
                // pair comes from 140.0f and Dimens.space20.
                drawTintedBox(
                    modifier = Modifier.padding(vertical = Dimens.space16).size(androidx.compose.ui.unit.Dp(140.0f), Dimens.space20),
                    color = null,
                    composer,
                    6,
                    2,
                    )
            } else {
                // Reached only when i masked with 11 is 2 and the composer is skipping; the box
                // emitted earlier is then left unchanged.
                composer.skipToGroupEnd()
            }
        }
    }
}
