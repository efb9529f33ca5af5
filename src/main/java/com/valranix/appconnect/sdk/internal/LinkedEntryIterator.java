/*
 * Walks a linked map's entries in link order, returning each node itself as the entry and failing
 * fast when the map changes.
 */
package com.valranix.appconnect.sdk.internal;

import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

public final class LinkedEntryIterator extends LinkedIteratorBase {
    public LinkedEntryIterator(LinkedMapView linkedMapView) {
        super(linkedMapView.map);
    }

    @Override
    public final Object next() {
        LinkedNode linkedNode = this.nextNode;
        LinkedMap linkedMap = this.map;
        // The header node is a sentinel, so reaching it means the walk is over and
        // NoSuchElementException follows.
        if (linkedNode != linkedMap.header) {
            // A modCount differing from expectedModCount means the map was changed outside this
            // iterator.
            if (linkedMap.modCount == this.expectedModCount) {
                this.nextNode = linkedNode.next;
                this.lastReturned = linkedNode;
                return linkedNode;
            }
            throw new ConcurrentModificationException();
        }
        throw new NoSuchElementException();
    }
}
