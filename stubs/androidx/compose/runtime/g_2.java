// Stands in for androidx.compose.runtime.RecomposeScopeImpl (Compose runtime), renamed g_2 by the
// original build: a recompose scope of the served runtime, and its companion's (h) anchored-scope
// helpers (a = adoptAnchoredScopes, b = hasAnchoredRecomposeScopes), handed on to the runtime's.
package androidx.compose.runtime;

import java.util.List;

public final class g_2 {
    public static final Companion h = new Companion();

    final RecomposeScopeImpl scope;

    g_2(RecomposeScopeImpl scope) {
        this.scope = scope;
    }

    public static final class Companion {
        private Companion() {}

        /** adoptAnchoredScopes: the moved groups' scopes get the new owner (a RecomposeScopeOwner) */
        public void a(j_2 slots, List<Anchor> anchors, Object newOwner) {
            RecomposeScopeImpl.Companion.adoptAnchoredScopes$runtime_release(slots.writer, anchors,
                    (RecomposeScopeOwner) newOwner);
        }

        /** hasAnchoredRecomposeScopes */
        public boolean b(i_2 slots, List<Anchor> anchors) {
            return RecomposeScopeImpl.Companion.hasAnchoredRecomposeScopes$runtime_release(slots.table, anchors);
        }
    }
}
