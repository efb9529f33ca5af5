// Stands in for androidx.appcompat.widget.ResourceManagerInternal, relocated by the original build
// as app.ui.actionbar.i0_2 (g = get, i = getDrawable).
package app.ui.actionbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;

@SuppressLint("RestrictedApi")
public final class i0_2 {

    private static i0_2 instance;

    private final ResourceManagerInternal manager;

    private i0_2(ResourceManagerInternal manager) {
        this.manager = manager;
    }

    public static synchronized i0_2 g() {
        if (instance == null) {
            instance = new i0_2(ResourceManagerInternal.get());
        }
        return instance;
    }

    public Drawable i(Context context, int resId) {
        return manager.getDrawable(context, resId);
    }
}
