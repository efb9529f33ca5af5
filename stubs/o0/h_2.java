// Stands in for androidx.compose.runtime.ComposablesKt, renamed o0.h_2 by the original build.
package o0;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;

public final class h_2 {
    private h_2() {}

    /** getCurrentCompositeKeyHash */
    public static int a(Composer composer, int changed) {
        return ComposablesKt.getCurrentCompositeKeyHash(composer, changed);
    }

    /** invalidApplier */
    public static void c() {
        ComposablesKt.invalidApplier();
    }
}
