// Stands in for butterknife.internal.Utils, which the original build renamed into package w6.
package w6;

import android.view.View;

import androidx.annotation.IdRes;

public final class Utils {

    private Utils() {
    }

    public static View findRequiredView(View source, @IdRes int id, String who) {
        return butterknife.internal.Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, @IdRes int id, String who, Class<T> cls) {
        return butterknife.internal.Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
