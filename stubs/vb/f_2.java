// Stands in for the VectorDrawableCompat copy of VectorChildFinder (com.devs.vectorchildfinder, not
// served by any registry), renamed vb.f_2 by the original build: c = create, i = setAllowCaching,
// e = findPath, b_2 = VFullPath (g = setFillColor). It wraps AndroidX's VectorDrawableCompat and
// reaches its named paths the way the library does.
package vb;

import android.content.res.Resources;
import android.graphics.drawable.DrawableWrapper;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import java.lang.reflect.Method;

public class f_2 extends DrawableWrapper {

    private final VectorDrawableCompat vector;

    private f_2(VectorDrawableCompat vector) {
        super(vector);
        this.vector = vector;
    }

    public static f_2 c(Resources res, int resId, Resources.Theme theme) {
        VectorDrawableCompat vector = VectorDrawableCompat.create(res, resId, theme);
        return vector == null ? null : new f_2(vector);
    }

    public void i(boolean allowCaching) {
        try {
            Method allow = VectorDrawableCompat.class.getDeclaredMethod("setAllowCaching", boolean.class);
            allow.setAccessible(true);
            allow.invoke(vector, allowCaching);
        } catch (ReflectiveOperationException ignored) {
            // Without the switch the vector keeps caching, which only delays a recolour.
        }
    }

    /** The path of the vector named pathName, or null when it has none. */
    public Object e(String pathName) {
        try {
            Method find = VectorDrawableCompat.class.getDeclaredMethod("getTargetByName", String.class);
            find.setAccessible(true);
            Object target = find.invoke(vector, pathName);
            return target == null ? null : new b_2(this, target);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** One named path of the vector; its fill colour can be changed. */
    public static class b_2 {

        private final f_2 owner;
        private final Object path;

        b_2(f_2 owner, Object path) {
            this.owner = owner;
            this.path = path;
        }

        public void g(int color) {
            try {
                Method setFill = path.getClass().getDeclaredMethod("setFillColor", int.class);
                setFill.setAccessible(true);
                setFill.invoke(path, color);
                owner.invalidateSelf();
            } catch (ReflectiveOperationException ignored) {
                // A path that is a group or clip path has no fill to set.
            }
        }
    }
}
