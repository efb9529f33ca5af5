/*
 * Helpers that walk a j_2 slot structure while moving a NodeApplier, plus a routine that writes a
 * MovableReference into a fresh slot table. countNodesToAnchor first climbs with moveUpToIndex
 * until n0(target) holds, and seeds its count from countNodesInGroup. It then steps forward until
 * a0() reaches the anchor's group. renderSubcomposition writes a group for the content, may apply
 * it with a ScopeOwner that forwards invalidations to the parent, and finally passes the result to
 * parentContext.l.
 */
package app.slots

import androidx.compose.runtime.i_2
import androidx.compose.runtime.j_2
import collections.ValueSet
import composition.ContentComposition
import composition.GroupAnchor
import composition.InvalidationStatus
import composition.MovableReference
import composition.MovableState
import composition.NodeApplier
import composition.ScopeOwner

fun j_2.countNodesAt(anchor: GroupAnchor, applier: NodeApplier<Any?>): Int = countNodesToAnchor(this, anchor, applier)

fun j_2.moveUpTo(applier: NodeApplier<Any?>, index: Int) = moveUpToIndex(this, applier, index)

fun composeInto(parent: ContentComposition, parentContext: androidx.compose.runtime.c_2, newContent: MovableReference, startGroup: j_2) =
    renderSubcomposition(parent, parentContext, newContent, startGroup)

// Counts the nodes that come before the current position inside the nearest enclosing node group.
fun countNodesInGroup(slots: j_2): Int {
    // The walk starts at c0() and follows F0 while r0 is false; if it runs past the top,
    // currentGroup ends at -1, so the scan starts at index 0.
    val endGroup = slots.a0()
    var currentGroup = slots.c0()
    while (currentGroup >= 0 && !slots.r0(currentGroup)) currentGroup = slots.F0(currentGroup)
    var index = currentGroup + 1
    var nodeCount = 0
    while (index < endGroup) {
        // When m0 holds, the loop steps in by one, and an r0 group there restarts the count at
        // zero. Otherwise the group is skipped whole via j0, adding 1 for an r0 group and
        // D0(index) for any other.
        if (slots.m0(endGroup, index)) {
            if (slots.r0(index)) nodeCount = 0
            index++
        } else {
            nodeCount += if (slots.r0(index)) 1 else slots.D0(index)
            index += slots.j0(index)
        }
    }
    return nodeCount
}

fun countNodesToAnchor(slots: j_2, anchor: GroupAnchor, applier: NodeApplier<Any?>): Int {
    val targetGroup = slots.G(anchor)
    // The anchor's group must lie after a0(); b_2.S gets that condition before any movement.
    androidx.compose.runtime.b_2.S(slots.a0() < targetGroup)
    moveUpToIndex(slots, applier, targetGroup)
    val initialCount = countNodesInGroup(slots)
    var nodeCount = initialCount
    // Each pass either enters a group where l0(target) holds, calling applier.down and zeroing the
    // count when q0 holds, or adds V0()'s result.
    while (slots.a0() < targetGroup) {
        when {
            slots.l0(targetGroup) -> {
                if (slots.q0()) {
                    applier.down(slots.B0(slots.a0()))
                    nodeCount = 0
                }
                slots.c1()
            }
            else -> nodeCount += slots.V0()
        }
    }
    androidx.compose.runtime.b_2.S(slots.a0() == targetGroup)
    return nodeCount
}

fun moveUpToIndex(slots: j_2, applier: NodeApplier<Any?>, index: Int) {
    // Each step calls W0, then applier.up if r0 holds for c0(), then T. An index already meeting
    // n0 causes no moves.
    while (!slots.n0(index)) {
        slots.W0()
        if (slots.r0(slots.c0())) applier.up()
        slots.T()
    }
}

fun renderSubcomposition(
    parent: ContentComposition,
    parentContext: androidx.compose.runtime.c_2,
    newContent: MovableReference,
    startGroup: j_2,
) {
    val slotTable = i_2()
    val writer = slotTable.u()
    // The writer is closed with L in finally, even if writing throws. childSlots is whatever A0
    // returns for the anchor with count 1.
    val childSlots = try {
        writer.I()
        writer.d1(126665345, newContent.content)
        writer.t0()
        writer.h1(newContent.parameter)
        val slots = startGroup.A0(newContent.anchor, 1, writer).also {
            writer.V0()
            writer.T()
            writer.U()
        }
        slots
    } finally {
        writer.L()
    }
    val wrappedParent = MovableState(slotTable)

    // Only when g_2.h.b accepts the table and childSlots is a second writer opened, and it too is
    // closed in finally.
    if (androidx.compose.runtime.g_2.h.b(slotTable, childSlots)) {
        // Forwards invalidations to the original composition and records the ones it ignores on the reference.
        val scopeOwner = object : ScopeOwner {
            override fun onRead(value: Any) {}

            override fun onScopeReleased(scope: androidx.compose.runtime.g_2) {}

            override fun invalidate(scope: androidx.compose.runtime.g_2, instance: Any?): InvalidationStatus {
                // A parent that is not a ScopeOwner, or that returns IGNORED, causes the scope to
                // be appended to newContent.invalidations. The scope is paired with a one-element
                // ValueSet, or null for a null instance, and SCHEDULED is reported instead.
                val result = (parent as? ScopeOwner)?.invalidate(scope, instance) ?: InvalidationStatus.IGNORED
                if (result == InvalidationStatus.IGNORED) {
                    var instances: ValueSet<Any>? = null
                    if (instance != null) {
                        instances = ValueSet()
                        instances.add(instance)
                    }
                    newContent.invalidations = newContent.invalidations + (scope to instances)
                    return InvalidationStatus.SCHEDULED
                }
                return result
            }
        }
        val applySlots = slotTable.u()
        try {
            androidx.compose.runtime.g_2.h.a(applySlots, childSlots, scopeOwner)
        } finally {
            applySlots.L()
        }
    }
    // Reached on both branches: the reference and its MovableState are always handed to
    // parentContext.l.
    parentContext.l(newContent, wrappedParent)
}
