// Stands in for androidx.core.content.res.ResourcesCompat, which the original build renamed to
// compat.ColorResources; each call hands on to it.
package compat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

public final class ColorResources {
    private ColorResources() {
    }

    public static Drawable getDrawable(Resources res, int id, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(res, id, theme);
    }

    public static int getColor(Resources res, int id, Resources.Theme theme) {
        return ResourcesCompat.getColor(res, id, theme);
    }

    public static Typeface getFont(Context context, int id) {
        return ResourcesCompat.getFont(context, id);
    }
}
