// Stands in for androidx.viewbinding.ViewBindings, which the original build renamed into package m5.
package m5;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public final class ViewBindings {

    private ViewBindings() {
    }

    @Nullable
    public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }
}
