// Stands in for androidx.compose.foundation.interaction.InteractionSourceKt, renamed c0.l_2 by the
// original build.
package c0;

import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;

public final class l_2 {
    private l_2() {}

    /** MutableInteractionSource() */
    public static MutableInteractionSource a() {
        return InteractionSourceKt.MutableInteractionSource();
    }
}
