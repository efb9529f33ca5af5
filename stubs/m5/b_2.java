// Stands in for androidx.viewbinding.ViewBindings (obfuscated as m5.b_2; a = findChildViewById).
package m5;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public final class b_2 {

    private b_2() {
    }

    @Nullable
    public static <T extends View> T a(View rootView, @IdRes int id) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }
}
