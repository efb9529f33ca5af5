// Stands in for androidx.compose.runtime.SlotWriter (Compose runtime), renamed j_2 by the original
// build: the members app/slots/SlotTableHelper calls, handed on to the served runtime's writer
// (a class Kotlin keeps internal to the runtime, public to Java). Anchors are the runtime's Anchor.
package androidx.compose.runtime;

import java.util.List;

public final class j_2 {
    final SlotWriter writer;

    j_2(SlotWriter writer) {
        this.writer = writer;
    }

    /** currentGroup */
    public int a0() {
        return writer.getCurrentGroup();
    }

    /** parent */
    public int c0() {
        return writer.getParent();
    }

    /** isNode(group) */
    public boolean r0(int group) {
        return writer.isNode(group);
    }

    /** parent(group) */
    public int F0(int group) {
        return writer.parent(group);
    }

    /** indexInGroup(index, group) */
    public boolean m0(int index, int group) {
        return writer.indexInGroup(index, group);
    }

    /** nodeCount(group) */
    public int D0(int group) {
        return writer.nodeCount(group);
    }

    /** groupSize(group) */
    public int j0(int group) {
        return writer.groupSize(group);
    }

    /** anchorIndex(anchor) */
    public int G(Object anchor) {
        return writer.anchorIndex((Anchor) anchor);
    }

    /** indexInCurrentGroup(index) */
    public boolean l0(int index) {
        return writer.indexInCurrentGroup(index);
    }

    /** isNode */
    public boolean q0() {
        return writer.isNode();
    }

    /** node(index) */
    public Object B0(int index) {
        return writer.node(index);
    }

    /** startGroup */
    public void c1() {
        writer.startGroup();
    }

    /** skipGroup: the nodes skipped */
    public int V0() {
        return writer.skipGroup();
    }

    /** indexInParent(index) */
    public boolean n0(int index) {
        return writer.indexInParent(index);
    }

    /** skipToGroupEnd */
    public void W0() {
        writer.skipToGroupEnd();
    }

    /** endGroup */
    public int T() {
        return writer.endGroup();
    }

    /** endInsert */
    public void U() {
        writer.endInsert();
    }

    /** beginInsert */
    public void I() {
        writer.beginInsert();
    }

    /** startGroup(key, objectKey) */
    public void d1(int key, Object objectKey) {
        writer.startGroup(key, objectKey);
    }

    /** markGroup (of the parent group) */
    public void t0() {
        writer.markGroup(writer.getParent());
    }

    /** update(value): the slot's previous value */
    public Object h1(Object value) {
        return writer.update(value);
    }

    /** moveTo(anchor, offset, writer): the anchors of the moved groups */
    public List<Anchor> A0(Object anchor, int offset, j_2 target) {
        return writer.moveTo((Anchor) anchor, offset, target.writer);
    }

    /** close */
    public void L() {
        writer.close(true);
    }
}
