// Stands in for butterknife.internal.Utils, which the original build renamed to binding.ViewFinder
// for some of the generated _ViewBinding classes; each member hands on to Butter Knife's.
package binding;

import android.view.View;

import androidx.annotation.IdRes;

public final class ViewFinder {

    private ViewFinder() {
    }

    public static View findRequiredView(View source, @IdRes int id, String who) {
        return butterknife.internal.Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, @IdRes int id, String who, Class<T> cls) {
        return butterknife.internal.Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T castView(View view, @IdRes int id, String who, Class<T> cls) {
        return butterknife.internal.Utils.castView(view, id, who, cls);
    }
}
