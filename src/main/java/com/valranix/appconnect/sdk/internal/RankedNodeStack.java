/*
 * Each push stacks a leaf and then folds the top of the stack into larger subtrees while the low
 * bits of state are all ones. available counts pending padding slots that push uses up, and merges
 * records how many were taken since the last fold, which decides how many nodes each fold pops.
 */
package com.valranix.appconnect.sdk.internal;

/**
 * Assembles nodes, added in order, into a balanced tree. Nodes waiting on the
 * stack are chained through their parent links.
 */
public final class RankedNodeStack {
    public int available;
    public LinkedNode head;
    public int merges;
    public int state;

    public final void push(LinkedNode linkedNode) {
        // The node arrives as a leaf: its links are cleared and its height is 1.
        linkedNode.right = null;
        linkedNode.parent = null;
        linkedNode.left = null;
        linkedNode.height = 1;
        int remaining = this.available;
        // While slots remain, an even state is bumped to odd, consuming one slot and counting it
        // in merges.
        if (remaining > 0 && (this.state & 1) == 0) {
            this.state++;
            this.available = remaining - 1;
            this.merges++;
        }
        linkedNode.parent = this.head;
        this.head = linkedNode;
        int newState = this.state + 1;
        this.state = newState;
        int remainingAfterPush = this.available;
        if (remainingAfterPush > 0 && (newState & 1) == 0) {
            this.state = newState + 1;
            this.available = remainingAfterPush - 1;
            this.merges++;
        }
        // Each pass checks one more low bit: mask 3, then 7, then 15, stopping at the first mask
        // not fully set in state.
        int scale = 4;
        while (true) {
            int currentState = this.state;
            int mask = scale - 1;
            // With available 0, three pushes raise state to 1, 2, 3; at 3 mask 3 matches, the top
            // three nodes fold into one subtree of height 2, then mask 7 fails and push returns.
            if ((currentState & mask) == mask) {
                int skipped = this.merges;
                // No slot skipped: the middle of the top three becomes the parent of the other
                // two.
                if (skipped == 0) {
                    LinkedNode right = this.head;
                    LinkedNode center = right.parent;
                    LinkedNode left = center.parent;
                    center.parent = left.parent;
                    this.head = center;
                    center.left = left;
                    center.right = right;
                    center.height = right.height + 1;
                    left.parent = center;
                    right.parent = center;
                } else if (skipped == 1) {
                    LinkedNode right = this.head;
                    LinkedNode center = right.parent;
                    this.head = center;
                    center.right = right;
                    center.height = right.height + 1;
                    right.parent = center;
                    this.merges = 0;
                } else if (skipped == 2) {
                    this.merges = 0;
                }
                scale *= 2;
            } else {
                return;
            }
        }
    }
}
