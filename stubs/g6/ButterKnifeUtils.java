// Stands in for butterknife.internal.Utils, which the original build renamed to g6.ButterKnifeUtils
// (findRequiredViewAs = findRequiredViewAsType, castRequiredViewAsType and castRequiredView = castView).
package g6;

import android.view.View;

import androidx.annotation.IdRes;

import butterknife.internal.Utils;

public final class ButterKnifeUtils {

    private ButterKnifeUtils() {
    }

    public static View findRequiredView(View source, @IdRes int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, @IdRes int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T findRequiredViewAs(View source, @IdRes int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T castView(View view, @IdRes int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }

    public static <T> T castRequiredViewAsType(View view, @IdRes int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }

    public static <T> T castRequiredView(View view, @IdRes int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
