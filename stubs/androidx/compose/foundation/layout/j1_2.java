// Stands in for androidx.compose.foundation.layout.SpacerKt, renamed j1_2 by the original build.
package androidx.compose.foundation.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class j1_2 {
    private j1_2() {}

    /** Spacer */
    public static void a(Modifier modifier, Composer composer, int changed) {
        SpacerKt.Spacer(modifier, composer, changed);
    }
}
