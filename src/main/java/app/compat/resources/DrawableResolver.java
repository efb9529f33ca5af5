/*
 * Resolves drawables through AppCompat's ResourceManagerInternal singleton and color state lists
 * through ContextCompat. The RestrictedAPI lint suppression covers the use of that
 * AppCompat-internal class, and both methods take a resource id and a context.
 */
package app.compat.resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;

import androidx.core.content.ContextCompat;

@SuppressLint("RestrictedAPI")
public final class DrawableResolver {

    public static Drawable getDrawable(Context context, int resId) {
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return ContextCompat.getColorStateList(context, resId);
    }
}
