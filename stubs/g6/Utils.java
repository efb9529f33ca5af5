// Stands in for butterknife.internal.Utils, which the original build renamed into package g6 (with
// some members under their obfuscated names: b = castView, e = findRequiredViewAsType; the
// ViewBinding classes also call them by their own names).
package g6;

import android.view.View;

import androidx.annotation.IdRes;

public final class Utils {

    private Utils() {
    }

    public static View findRequiredView(View source, @IdRes int id, String who) {
        return butterknife.internal.Utils.findRequiredView(source, id, who);
    }

    public static <T> T b(View view, @IdRes int id, String who, Class<T> cls) {
        return butterknife.internal.Utils.castView(view, id, who, cls);
    }

    public static <T> T e(View source, @IdRes int id, String who, Class<T> cls) {
        return butterknife.internal.Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T findRequiredViewAsType(View source, @IdRes int id, String who, Class<T> cls) {
        return e(source, id, who, cls);
    }

    public static <T> T castView(View view, @IdRes int id, String who, Class<T> cls) {
        return b(view, id, who, cls);
    }
}
