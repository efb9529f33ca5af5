/*
 * Fills Android accessibility collection data for semantics nodes. A container gets row and column
 * counts from its range info when present, or else from its children that carry the selected key.
 * Each such child gets an index from its place among those siblings. Both paths call
 * isLinearLayout on such a sibling list, so the container's shape, one row or one column, matches
 * its items' indices.
 */
package accessibility.collection

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import geometry.packVector
import semantics.CollectionItemData
import semantics.RangeInfo
import semantics.SemanticsKeys
import semantics.SemanticsNode
import semantics.getOrNull
import kotlin.math.abs

/**
 * Checks whether the items are stacked horizontally.
 *
 * Returns true for fewer than two items, or when the summed horizontal distances between
 * neighbouring items exceed the summed vertical ones.
 */
internal fun isLinearLayout(items: List<SemanticsNode>): Boolean {
    if (items.size < 2) {
        return true
    }
    // Distances are taken between neighbours in list order. For example, items at (0,0), (100,0)
    // and (200,10) give deltas (100,0) and (100,10), which sum to (200,10); since 10 < 200 the
    // result is true, and a tie returns false.
    val deltas = items
        .zipWithNext { a, b ->
            packVector(
                abs(a.bounds.position.x - b.bounds.position.x),
                abs(a.bounds.position.y - b.bounds.position.y),
            )
        }
    val delta = deltas.reduce { sum, next -> sum + next }
    val (x, y) = delta
    return y < x
}

internal fun SemanticsNode.hasRangeOnlyMarker(): Boolean {
    return config.getOrNull(SemanticsKeys.rangeInfo) != null ||
            config.getOrNull(SemanticsKeys.collectionInfo) != null
}

internal fun RangeInfo.isUnknownRange(): Boolean {
    return rowCount < 0 || columnCount < 0
}

/**
 * Sets the collection info of [info] from this node's range info, or else from its selectable children.
 */
internal fun SemanticsNode.populateCollectionInfo(info: AccessibilityNodeInfoCompat) {
    val rangeInfo = config.getOrNull(SemanticsKeys.rangeInfo)
    if (rangeInfo != null) {
        val collectionInfo = rangeInfo.toCollectionInfo()
        info.setCollectionInfo(collectionInfo)
        return
    }

    val items = mutableListOf<SemanticsNode>()
    // The key test also counts a child whose selected value is false, and without collection info
    // on this node no child is counted.
    if (config.getOrNull(SemanticsKeys.collectionInfo) != null) {
        val childNodes = children
        for (index in 0 until childNodes.size) {
            val child = childNodes[index]
            if (SemanticsKeys.selected in child.config) {
                items += child
            }
        }
    }
    // With no counted children, info is left unchanged; three stacked items give 3 rows and 1
    // column.
    if (items.isNotEmpty()) {
        val linear = isLinearLayout(items)
        val collectionInfo = AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
            /* rowCount = */ when {
                linear -> 1
                else -> items.size
            },
            /* columnCount = */ when {
                linear -> items.size
                else -> 1
            },
            /* hierarchical = */ false,
            /* selectionMode = */ AccessibilityNodeInfoCompat.CollectionInfoCompat.SELECTION_MODE_NONE,
        )
        info.setCollectionInfo(collectionInfo)
    }
}

internal fun RangeInfo.toCollectionInfo(): AccessibilityNodeInfoCompat.CollectionInfoCompat {
    return AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
        /* rowCount = */ rowCount,
        /* columnCount = */ columnCount,
        /* hierarchical = */ false,
        /* selectionMode = */ AccessibilityNodeInfoCompat.CollectionInfoCompat.SELECTION_MODE_NONE,
    )
}

/**
 * Sets the collection item info of [info] from this node's item info and from its position
 * among the selectable children of its parent.
 */
internal fun SemanticsNode.populateCollectionItemInfo(info: AccessibilityNodeInfoCompat) {
    val itemInfo = config.getOrNull(SemanticsKeys.collectionItemInfo)
    if (itemInfo != null) {
        // A later step replaces this when the parent holds collection info and this node carries
        // the selected key.
        info.setCollectionItemInfo(itemInfo.toCollectionItemInfo(this))
    }
    val parent = parent ?: return
    val parentInfo = parent.config.getOrNull(SemanticsKeys.collectionInfo)
    if (parentInfo == null) {
        return
    } else {
        val range = parent.config.getOrNull(SemanticsKeys.rangeInfo)
        // A parent range with a negative count stops indices from being computed.
        if (range != null && range.isUnknownRange()) {
            return
        }
    }

    if (SemanticsKeys.selected !in config) {
        return
    }

    var rowIndex = 0
    var columnIndex = 0
    val parentNodes = buildList {
        val siblings = parent.children
        for (index in 0 until siblings.size) {
            val child = siblings[index]
            if (SemanticsKeys.selected in child.config) {
                this += child
                // Counts selectable siblings placed earlier, so among sibling place orders 0, 1
                // and 2 the node at 2 gets index 2.
                if (child.layoutNode.placeOrder < layoutNode.placeOrder) {
                    columnIndex += 1
                }
            }
        }
    }

    if (parentNodes.isNotEmpty()) {
        val linear = isLinearLayout(parentNodes)
        // For a vertical list that count becomes the row index and the column is 0, matching the
        // shape populateCollectionInfo reports.
        if (!linear) {
            rowIndex = columnIndex
            columnIndex = 0
        }

        val collectionItemInfo = AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
            /* rowIndex = */ rowIndex,
            /* rowSpan = */ 1,
            /* columnIndex = */ columnIndex,
            /* columnSpan = */ 1,
            /* heading = */ false,
            /* selected = */ config.getOrElse(SemanticsKeys.selected) { false },
        )
        info.setCollectionItemInfo(collectionItemInfo)
    }
}

internal fun CollectionItemData.toCollectionItemInfo(node: SemanticsNode): AccessibilityNodeInfoCompat.CollectionItemInfoCompat {
    // Indices and spans are copied unchanged, and selected comes from the given node, defaulting
    // to false.
    return AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
        /* rowIndex = */ rowIndex,
        /* rowSpan = */ rowSpan,
        /* columnIndex = */ columnIndex,
        /* columnSpan = */ columnSpan,
        /* heading = */ false,
        /* selected = */ node.config.getOrElse(SemanticsKeys.selected) { false },
    )
}
