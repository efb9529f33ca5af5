// Stands in for androidx.compose.ui.res.StringResources_androidKt, renamed ho.a_2 by the original build.
package ho;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

public final class a_2 {
    private a_2() {}

    /** stringResource(id, formatArgs) */
    public static String b(int id, Object[] formatArgs, Composer composer, int changed) {
        return StringResources_androidKt.stringResource(id, formatArgs, composer, changed);
    }
}
