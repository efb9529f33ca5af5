/*
 * Picks the pointer icon among nested hover-icon nodes. Each node sets its hovered flag from
 * Main-pass Enter and Exit events. Ancestor and descendant searches, which visit only nodes with
 * this traverseKey, then decide which node pushes its icon to the service. A hovered ancestor with
 * overrideDescendants wins over the nodes below it. Otherwise the deepest hovered node keeps
 * control, and leaving a node hands the icon back to a hovered ancestor or clears it.
 */
package ui.pointer.hover

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.traverseAncestors
import androidx.compose.ui.node.traverseDescendants
import androidx.compose.ui.platform.LocalPointerIconService

internal class PointerHoverIconModifierNode(
    private var icon: PointerIcon,
    overrideDescendants: Boolean,
) : Modifier.Node(),
    PointerInputModifierNode,
    TraversableNode,
    CompositionLocalConsumerModifierNode {
    /**
     * Read fresh from the composition local on each use. When it is null, icon calls do nothing.
     */
    private val pointerIconService: PointerIconService?
        get() = currentValueOf(LocalPointerIconService)

    private var hovered: Boolean = false

    override val traverseKey: String = "androidx.compose.ui.input.pointer.PointerHoverIcon"

    /**
     * A new icon matters only while hovered, and it then goes through onHoverChanged so a hovered
     * descendant keeps priority.
     */
    fun setIcon(value: PointerIcon) {
        if (icon != value) {
            icon = value
            if (hovered) {
                onHoverChanged()
            }
        }
    }

    /**
     * Turning the flag on while hovered claims the icon at once. Turning it off hands the icon to
     * a hovered descendant, if there is one.
     */
    var overrideDescendants: Boolean = overrideDescendants
        set(value) {
            if (field != value) {
                field = value
                if (value) {
                    if (hovered) {
                        updatePointerIcon()
                    }
                } else {
                    if (hovered) {
                        updateOverridingIcon()
                    }
                }
            }
        }

    override fun onDetach() {
        // Cleared first, so no later search from another node treats this detached node as
        // hovered.
        hovered = false
        restorePointerIcon()
        super.onDetach()
    }

    fun clearPointerIcon() {
        pointerIconService?.setIcon(null)
    }

    fun updatePointerIcon() {
        // Ancestors are visited from nearest upward and the last match is kept. So the outermost
        // hovered overriding ancestor supplies the icon, and this node's icon is used only when
        // there is none.
        val nearestHover = findOverridingAncestor()
        val pointerIcon = nearestHover?.icon ?: icon
        pointerIconService?.setIcon(pointerIcon)
    }

    fun restorePointerIcon() {
        var closestHover: PointerHoverIconModifierNode? = null
        // The first hovered ancestor is kept, unless an overriding hovered one sits further up.
        // For example, with hovered A (overriding) above hovered B, both above this node, A wins.
        traverseAncestors {
            if (closestHover == null && it.hovered) {
                closestHover = it
            } else if (closestHover != null && it.overrideDescendants && it.hovered) {
                closestHover = it
            }
            true
        }

        // When no ancestor is hovered, the icon is reset to null.
        closestHover?.updatePointerIcon() ?: clearPointerIcon()
    }

    fun updateOverridingIcon() {
        if (!hovered) {
            return
        }

        // A non-overriding node defers to a hovered descendant, if one exists.
        val targetHover = if (overrideDescendants) {
            this
        } else {
            findHoveredDescendant() ?: this
        }

        targetHover.updatePointerIcon()
    }

    fun onHoverChanged() {
        var shouldUpdateIcon = true
        if (!overrideDescendants) {
            // A hovered descendant of a non-overriding node keeps its own icon, so the search
            // stops at the first one found.
            traverseDescendants {
                when {
                    it.hovered -> {
                        shouldUpdateIcon = false
                        TraverseDescendantsAction.CancelTraversal
                    }
                    else -> TraverseDescendantsAction.ContinueTraversal
                }
            }
        }

        if (shouldUpdateIcon) {
            updatePointerIcon()
        }
    }

    override fun onPointerEvent(
        pointerEvent: PointerEvent,
        pass: PointerEventPass,
        bounds: Long,
    ) {
        // Only Main-pass Enter and Exit change state, and all other passes and event types are
        // ignored.
        if (pass == PointerEventPass.Main) {
            when (pointerEvent.type) {
                PointerEventType.Enter -> {
                    hovered = true
                    onHoverChanged()
                }
                PointerEventType.Exit -> {
                    hovered = false
                    restorePointerIcon()
                }
            }
        }
    }

    override fun onCancelPointerInput() {
    }

    /**
     * The last hovered node visited wins. An overriding hovered node's subtree is skipped, so
     * nodes inside it can never be returned.
     */
    fun findHoveredDescendant(): PointerHoverIconModifierNode? {
        var targetHover: PointerHoverIconModifierNode? = null
        traverseDescendants {
            var continueTraversal = TraverseDescendantsAction.ContinueTraversal

            when {
                it.hovered -> {
                    targetHover = it
                    if (it.overrideDescendants) {
                        continueTraversal = TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
                    }
                }
            }

            continueTraversal
        }
        return targetHover
    }

    fun findOverridingAncestor(): PointerHoverIconModifierNode? {
        var targetHover: PointerHoverIconModifierNode? = null
        // Every ancestor is checked, so a higher match replaces a nearer one.
        traverseAncestors {
            when {
                it.overrideDescendants && it.hovered -> {
                    targetHover = it
                }
            }
            true
        }
        return targetHover
    }
}
