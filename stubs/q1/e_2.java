// Stands in for androidx.compose.ui.res.PainterResources_androidKt, renamed q1.e_2 by the original build.
package q1;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

public final class e_2 {
    private e_2() {}

    /** painterResource */
    public static Painter d(int id, Composer composer, int changed) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }
}
