// Stands in for androidx.compose.ui.res.PrimitiveResources_androidKt, renamed q1.f_2 by the original
// build.
package q1;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.PrimitiveResources_androidKt;

public final class f_2 {
    private f_2() {}

    /** dimensionResource: the dimension in dp. */
    public static float a(int id, Composer composer, int changed) {
        return PrimitiveResources_androidKt.dimensionResource(id, composer, changed);
    }
}
