// Stands in for androidx.compose.runtime.RecomposeScopeImplKt, renamed o0.t1_2 by the original build.
package o0;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class t1_2 {
    private t1_2() {}

    /** updateChangedFlags: the changed flags a restarted call passes on. */
    public static int a(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
