// Stands in for androidx.compose.runtime.SnapshotStateKt (derivedStateOf), renamed o0.p_2 by the
// original build.
package o0;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class p_2 {
    private p_2() {}

    /** derivedStateOf */
    public static <T> State<T> e(Function0<? extends T> calculation) {
        return SnapshotStateKt.derivedStateOf(calculation);
    }
}
