// Stands in for androidx.compose.runtime.SnapshotStateKt (mutableStateOf), renamed o0.r2_2 by the
// original build.
package o0;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

public final class r2_2 {
    private r2_2() {}

    /** mutableStateOf$default: bit 1 of mask takes the default policy. */
    public static <T> MutableState<T> j(T value, SnapshotMutationPolicy<T> policy, int mask, Object unused) {
        if ((mask & 2) != 0) {
            policy = SnapshotStateKt.structuralEqualityPolicy();
        }
        return SnapshotStateKt.mutableStateOf(value, policy);
    }
}
