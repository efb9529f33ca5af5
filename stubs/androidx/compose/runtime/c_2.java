// Stands in for androidx.compose.runtime.CompositionContext (Compose runtime), renamed c_2 by the
// original build: a composition's parent context of the served runtime, with the member
// app/slots/SlotTableHelper calls (l = movableContentStateReleased), handed on to it.
package androidx.compose.runtime;

public final class c_2 {
    final CompositionContext context;

    public c_2(CompositionContext context) {
        this.context = context;
    }

    /** movableContentStateReleased(reference, state) */
    public void l(Object reference, Object state) {
        context.movableContentStateReleased$runtime_release((MovableContentStateReference) reference,
                (MovableContentState) state);
    }
}
