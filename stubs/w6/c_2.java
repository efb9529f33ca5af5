// Stands in for butterknife.internal.Utils (obfuscated as w6.c_2: b = castView, d = findRequiredView, e = findRequiredViewAsType).
package w6;

import android.view.View;

import androidx.annotation.IdRes;

import butterknife.internal.Utils;

public final class c_2 {

    private c_2() {
    }

    public static <T> T b(View view, @IdRes int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }

    public static View d(View source, @IdRes int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T e(View source, @IdRes int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
