// Stands in for androidx.compose.ui.semantics.SemanticsPropertiesKt, renamed r1.t_2 by the original
// build.
package r1;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class t_2 {
    private t_2() {}

    /** invisibleToUser */
    @SuppressWarnings("deprecation")
    public static void K(SemanticsPropertyReceiver receiver) {
        SemanticsPropertiesKt.invisibleToUser(receiver);
    }

    /** setSelected */
    public static void V(SemanticsPropertyReceiver receiver, boolean selected) {
        SemanticsPropertiesKt.setSelected(receiver, selected);
    }
}
