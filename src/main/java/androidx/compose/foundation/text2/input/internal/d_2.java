/*
 * Pairs an e_2 key with an Edge, both final and fixed at construction.
 */
package androidx.compose.foundation.text2.input.internal;

import z1.Edge;

public final class d_2 {
    public final e_2 a;
    public final Edge b;

    public d_2(e_2 key, Edge edge) {
        this.a = key;
        this.b = edge;
    }
}
