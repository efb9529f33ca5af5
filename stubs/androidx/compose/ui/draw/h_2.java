// Stands in for androidx.compose.ui.draw.ClipKt, renamed h_2 by the original build.
package androidx.compose.ui.draw;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

public final class h_2 {
    private h_2() {}

    /** clip */
    public static Modifier a(Modifier modifier, Shape shape) {
        return ClipKt.clip(modifier, shape);
    }
}
