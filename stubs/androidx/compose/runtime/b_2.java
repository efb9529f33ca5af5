// Stands in for androidx.compose.runtime.ComposerKt (tracing and runtime checks), renamed b_2 by the
// original build.
package androidx.compose.runtime;

public final class b_2 {
    private b_2() {}

    /** isTraceInProgress */
    public static boolean I() {
        return ComposerKt.isTraceInProgress();
    }

    /** runtimeCheck */
    public static void S(boolean value) {
        ComposerKt.runtimeCheck(value);
    }

    /** traceEventEnd */
    public static void T() {
        ComposerKt.traceEventEnd();
    }

    /** traceEventStart */
    public static void U(int key, int dirty1, int dirty2, String info) {
        ComposerKt.traceEventStart(key, dirty1, dirty2, info);
    }
}
